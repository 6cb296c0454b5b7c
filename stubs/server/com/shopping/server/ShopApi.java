package com.shopping.server;

/**
 * Backend replacement, cart, addresses, orders, payment and reviews of orders.
 */
public final class ShopApi {

    private final BackendServer server;

    ShopApi(BackendServer server) {
        this.server = server;
    }
}

package com.shopping.server;

/**
 * Backend replacement, enterprise purchase: joining, goods, cart and orders.
 */
public final class CompanyApi {

    private final BackendServer server;

    CompanyApi(BackendServer server) {
        this.server = server;
    }
}

package com.shopping.server;

/**
 * Backend replacement, the catalogue: home feed, categories, goods lists and detail, reviews, pre-sale, on-time delivery, fruit, cities.
 */
public final class CatalogApi {

    private final BackendServer server;

    CatalogApi(BackendServer server) {
        this.server = server;
    }
}

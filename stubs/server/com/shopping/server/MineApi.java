package com.shopping.server;

/**
 * Backend replacement, balance and top-ups, messages, collections, browse history, my reviews, sign-in.
 */
public final class MineApi {

    private final BackendServer server;

    MineApi(BackendServer server) {
        this.server = server;
    }
}

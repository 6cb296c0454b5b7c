package com.shopping.android.http;

/**
 * Answer of a payment request: 1 = paid, any other value = not paid. PayUtis calls it on the main
 * thread.
 */
public interface PayCallback {
    void payResult(int code);
}

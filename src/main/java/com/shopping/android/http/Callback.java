package com.shopping.android.http;

/**
 * T types the onSucceed payload; status codes arrive as strings.
 */
public interface Callback<T> {
    /**
     * Start the request.
     */
    void onStart();
    /**
     * Request error.
     *
     */
    void onFailed(Throwable e);
    /**
     * Request success.
     *
     * @param status the status code.
     */
    void onSucceed(String status, String message, T data);
    /**
     * Request returned another status.
     */
    void onOtherStatus(String status, String message);
    /**
     * Request finish.
     */
    void onFinish();
}

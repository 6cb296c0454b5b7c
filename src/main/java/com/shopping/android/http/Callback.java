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
     * @param json the raw response body.
     * @param code the status code.
     */
    void onSucceed(String json, String code, T data);
    /**
     * Request returned another status.
     */
    void onOtherStatus(String json, String code);
    /**
     * Request finish.
     */
    void onFinish();
}

package com.shopping.android.model;

/**
 * Envelope of answers whose only content callers read is the message.
 */
public class BaseVO {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

/*
 * Stand-in for Novate (com.tamic.novate.Throwable): the error a Novate call reports, with an HTTP
 * status code or -1 for a transport failure.
 */
package com.tamic.novate;

public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public Throwable(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

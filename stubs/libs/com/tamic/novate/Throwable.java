/*
 * Stand-in for Novate (com.tamic.novate.Throwable): the error a Novate call reports.
 */
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public Throwable(String message) {
        super(message);
    }
}

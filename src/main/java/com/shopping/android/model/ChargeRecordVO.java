/*
 * Declares only an empty static nested DataBean with no fields or methods.
 */
package com.shopping.android.model;

public class ChargeRecordVO {

    public static class DataBean {
    }
}

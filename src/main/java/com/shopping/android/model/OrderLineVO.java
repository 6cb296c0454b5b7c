/*
 * Holds a response whose data carries one money value and one time as text; with no setters, the
 * fields can only be filled reflectively.
 */
package com.shopping.android.model;

public class OrderLineVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String money;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}

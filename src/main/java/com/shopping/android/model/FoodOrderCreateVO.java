/*
 * Wraps a DataBean with order_id, out_trade_no and paid Strings; there are no setters, so the
 * values come only from reflection and stay null when absent.
 */
package com.shopping.android.model;

public class FoodOrderCreateVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String out_trade_no;
        private String paid;

        public String getOrder_id() {
            return order_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPaid() {
            return paid;
        }
    }
}

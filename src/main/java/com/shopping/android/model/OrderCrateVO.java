/*
 * Holds order_id, out_trade_no and mType in a Serializable DataBean wrapped by a Serializable
 * outer class. Every field has a setter, so code can build or change the object directly. No
 * serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.shopping.android.model;

import java.io.Serializable;

public class OrderCrateVO implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must also implement Serializable; otherwise Java serialization of the outer object
     * fails with NotSerializableException on the data field.
     */
    public static class DataBean implements Serializable {

        private String order_id;
        private String out_trade_no;
        private String mType;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getmType() {
            return mType;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }
    }
}

/*
 * Describes one order in detail as a msg string and a DataBean with money, time, status and
 * receiver Strings, plus three lists. order_goods and you_like both reuse
 * TabOneFragmentVO.DataBean.ListBean, and order_btn holds OrderBtnBean entries with a name, an
 * op_id and two colors. Nothing has a setter, so the tree is read-only after reflection fills it,
 * and absent values stay null.
 */
package com.shopping.android.model;

import java.util.List;

public class OrderDetailVO {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String buyer_message;
        private String close_time;
        private String create_time;
        /**
         * goods_money, shipping_money, shipping_money_reduce, user_money_reduce and pay_money are
         * separate Strings; this class does not check that they add up, so display code shows each
         * as given.
         */
        private String goods_money;
        private String id;
        /**
         * OrderBtnBean has the same four fields as FoodMyOrderListVo's OperationsBean but is a
         * distinct type, so a helper that takes one will not accept the other.
         */
        private List<OrderBtnBean> order_btn;
        private List<TabOneFragmentVO.DataBean.ListBean> order_goods;
        private String order_no;
        /**
         * order_status and status_name are kept side by side as Strings; neither is derived from
         * the other here.
         */
        private String order_status;
        private String out_trade_no;
        private String pay_money;
        private String receiver_address;
        private String receiver_mobile;
        private String receiver_name;
        private String shipping_money;
        private String shipping_money_reduce;
        private String sign_time;
        private String status_name;
        /**
         * time_out, close_time, sign_time and create_time are all text, so any countdown or date
         * math needs parsing and a plan for null.
         */
        private String time_out;
        private String user_money_reduce;
        private List<TabOneFragmentVO.DataBean.ListBean> you_like;

        public String getBuyer_message() {
            return buyer_message;
        }

        public String getClose_time() {
            return close_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getId() {
            return id;
        }

        public List<OrderBtnBean> getOrder_btn() {
            return order_btn;
        }

        public List<TabOneFragmentVO.DataBean.ListBean> getOrder_goods() {
            return order_goods;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getShipping_money() {
            return shipping_money;
        }

        public String getShipping_money_reduce() {
            return shipping_money_reduce;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTime_out() {
            return time_out;
        }

        public String getUser_money_reduce() {
            return user_money_reduce;
        }

        public List<TabOneFragmentVO.DataBean.ListBean> getYou_like() {
            return you_like;
        }

        public static class OrderBtnBean {

            private String bgcolor;
            private String name;
            /**
             * op_id is a String, so callers match it as text when deciding how to act on an entry.
             */
            private String op_id;
            private String txcolor;

            public String getBgcolor() {
                return bgcolor;
            }

            public String getName() {
                return name;
            }

            public String getOp_id() {
                return op_id;
            }

            public String getTxcolor() {
                return txcolor;
            }
        }
    }
}

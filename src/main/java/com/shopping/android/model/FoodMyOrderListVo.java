/*
 * Holds a list of orders with count and page strings. Each order pairs its money, numbers and
 * status text with two lists: goods_list, whose entries reuse TabOneFragmentVO.DataBean.ListBean,
 * and order_btn, whose OperationsBean entries carry a name, an op_id and two colors. No setters
 * exist, so the tree is read-only after reflection fills it, and absent values stay null.
 */
package com.shopping.android.model;

import java.util.List;

public class FoodMyOrderListVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<ListBean> list;
        private String page;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        public static class ListBean {

            private String allnum;
            private List<TabOneFragmentVO.DataBean.ListBean> goods_list;
            /**
             * The field is named order_btn but its element type is OperationsBean;
             * OrderDetailVO.DataBean.OrderBtnBean has the same shape, but the two types are not
             * interchangeable.
             */
            private List<OperationsBean> order_btn;
            private String order_id;
            private String order_money;
            private String order_no;
            private String out_trade_no;
            private String shipping_money;
            /**
             * status_color sits beside status_name as a String, so both are used as given rather
             * than derived from an order state here.
             */
            private String status_color;
            private String status_name;

            public String getAllnum() {
                return allnum;
            }

            public List<TabOneFragmentVO.DataBean.ListBean> getGoods_list() {
                return goods_list;
            }

            public List<OperationsBean> getOrder_btn() {
                return order_btn;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_money() {
                return order_money;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getShipping_money() {
                return shipping_money;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getStatus_name() {
                return status_name;
            }

            public static class OperationsBean {

                /**
                 * bgcolor and txcolor are Strings; turning them into colors is left to callers,
                 * which must handle null or text in an unexpected format.
                 */
                private String bgcolor;
                private String name;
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
}

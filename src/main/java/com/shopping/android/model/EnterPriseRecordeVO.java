/*
 * Holds a DataBean with a list of record entries plus count and page strings; each entry has an
 * id, order_no, content, delivery_time, edit and goods_count. No setters are declared, so the
 * whole tree is read-only once reflection has filled it.
 */
package com.shopping.android.model;

import java.util.List;

public class EnterPriseRecordeVO {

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

            private String content;
            private String delivery_time;
            /**
             * edit is held as a String, not a boolean; the caller reading it decides what any flag
             * value means.
             */
            private String edit;
            private String goods_count;
            private String id;
            private String order_no;

            public String getContent() {
                return content;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public String getEdit() {
                return edit;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public String getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }
        }
    }
}

/*
 * Describes one order as a DataBean of String fields plus a goods_list of GoodsListBean lines. On
 * each line only info and num have setters, so those are the two values code can edit in place
 * after the object is filled. Every other field is read-only and set only by reflection.
 * goods_count and total_price are Strings and are not recomputed when num is changed.
 */
package com.shopping.android.model;

import java.util.List;

public class EnterPRiseOrderDetailVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String createtime;
        private String delivery_time;
        private String edit;
        private String goods_count;
        /**
         * getGoods_list returns the stored list itself, so edits made through setInfo or setNum on
         * its elements are seen by anyone else holding this DataBean.
         */
        private List<GoodsListBean> goods_list;
        private String id;
        private String kefu;
        private String order_no;
        private String total_price;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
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

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getId() {
            return id;
        }

        public String getKefu() {
            return kefu;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String goods_unit;
            private String info;
            /**
             * num is a String; setNum stores whatever text is passed, with no check that it is a
             * number or non-negative.
             */
            private String num;
            private String price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

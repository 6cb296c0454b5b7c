/*
 * Wraps a msg string and a DataBean holding a list of items with id, image, is_cart and name, plus
 * cart_goods, count and page strings. No setters exist anywhere, so all values come from
 * reflection and the object is read-only afterwards.
 */
package com.shopping.android.model;

import java.util.List;

public class EnterPriseBuyIndexVO {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cart_goods;
        private String count;
        private List<ListBean> list;
        private String page;

        public String getCart_goods() {
            return cart_goods;
        }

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

            private String id;
            private String image;
            /**
             * is_cart is a String flag, not a boolean, so callers compare its text; it may be null
             * when absent.
             */
            private String is_cart;
            private String name;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIs_cart() {
                return is_cart;
            }

            public String getName() {
                return name;
            }
        }
    }
}

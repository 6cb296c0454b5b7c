/*
 * Wraps a message string and one DataBean whose list holds ListBean entries, next to count and
 * page strings. Most fields have no setter, so they are filled only by reflection. status and
 * choise are the only per-entry values that code can change afterwards, through their setters.
 * choise is a primitive boolean, so it starts false rather than null.
 */
package com.shopping.android.model;

import java.util.List;

public class CollectionVO {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count and page are Strings; parsing them is left to callers, which must handle null.
         */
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

            private String browse_id;
            private String goods_id;
            private String goods_name;
            private String id;
            private String image;
            private String name;
            private String price;
            private String status;
            /**
             * choise is the only non-String field in an entry; setChoise lets a caller flip it per
             * entry without touching the other fields.
             */
            private boolean choise;

            public String getBrowse_id() {
                return browse_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isChoise() {
                return choise;
            }

            public void setChoise(boolean choise) {
                this.choise = choise;
            }
        }
    }
}

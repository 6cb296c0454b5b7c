/*
 * Holds a read-only tree of nested beans. The outer object wraps one DataBean, which carries a
 * list of category id and name pairs and two image-link beans, advance_adv and timely_adv. No
 * field has a setter or constructor, so values can only be filled by reflection, and each stays
 * null until then. Every value is a String, including width and height.
 */
package com.shopping.android.model;

import java.util.List;

public class CategoryMenuVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * AdvanceAdvBean and TimelyAdvBean declare the same five String fields but are separate
         * types, so code written for one does not accept the other.
         */
        private AdvanceAdvBean advance_adv;
        /**
         * getList returns this same List object, not a copy, so changes made through it alter this
         * bean; it is null when absent.
         */
        private List<ListBean> list;
        private TimelyAdvBean timely_adv;

        public AdvanceAdvBean getAdvance_adv() {
            return advance_adv;
        }

        public List<ListBean> getList() {
            return list;
        }

        public TimelyAdvBean getTimely_adv() {
            return timely_adv;
        }

        public static class AdvanceAdvBean {

            /**
             * width and height are Strings, so a caller sizing an image must parse them and handle
             * null or non-numeric text.
             */
            private String height;
            private String image;
            private String url;
            private String url_type;
            private String width;

            public String getHeight() {
                return height;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }

            public String getWidth() {
                return width;
            }
        }

        public static class ListBean {

            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class TimelyAdvBean {

            private String height;
            private String image;
            private String url;
            private String url_type;
            private String width;

            public String getHeight() {
                return height;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}

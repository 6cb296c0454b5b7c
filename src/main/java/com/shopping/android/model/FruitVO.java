/*
 * Holds one AdvBean with image, size and link Strings, plus a list of ListBean goods and count and
 * page strings. In the goods entries only num has a setter, so it is the one value code can change
 * in place; every other field is read-only after reflection fills it.
 */
package com.shopping.android.model;

import java.util.List;

public class FruitVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdvBean adv;
        private String count;
        private List<ListBean> list;
        /**
         * getList returns the stored list itself, so setNum calls on its entries change what any
         * other holder of this DataBean sees.
         */
        private String page;

        public AdvBean getAdv() {
            return adv;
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

        public static class AdvBean {

            private String image;
            private String width;
            private String height;
            private String url;
            private String url_type;

            public String getImage() {
                return image;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }
        }

        public static class ListBean {

            private String id;
            private String image;
            /**
             * max_buy and num are both Strings; setNum does not compare the new value with
             * max_buy, so enforcing any limit is up to the caller.
             */
            private String max_buy;
            private String name;
            private String num;
            private String price;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getMax_buy() {
                return max_buy;
            }

            public String getName() {
                return name;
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

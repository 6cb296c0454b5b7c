/*
 * Models a paged product-list response: one ad banner (adv), the item list, and count and page as
 * text, nested under data. The items reuse the product type of TabOneFragmentVO, so both responses
 * parse items the same way.
 */
package com.shopping.android.model;

import java.util.List;

public class ShopFoodListVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdvBean adv;
        /**
         * count and page are text, not numbers; parse them before comparing, and expect null when
         * a key is absent.
         */
        private String count;
        /**
         * Shares TabOneFragmentVO.DataBean.ListBean, so a change to that class also changes what
         * this response parses.
         */
        private List<TabOneFragmentVO.DataBean.ListBean> list;
        private String page;

        public AdvBean getAdv() {
            return adv;
        }

        public String getCount() {
            return count;
        }

        public List<TabOneFragmentVO.DataBean.ListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        public static class AdvBean {

            private String url;
            private String url_type;
            private String image;
            /**
             * width and height are text; convert them to numbers before using them to size the
             * image.
             */
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }

            public String getImage() {
                return image;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }
}

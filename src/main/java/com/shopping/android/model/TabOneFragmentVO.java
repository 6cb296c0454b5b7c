/*
 * Models the home tab response: area ads, slider ads, the category list, a product list with count
 * and page, and an is_sign text, all nested under data. Values stay text even where they hold
 * numbers, so callers convert them. Setters exist only for catelist, a slider's image and the
 * CateBean fields, so only those can be changed after parsing. Every other field is filled only
 * when the object is built reflectively.
 */
package com.shopping.android.model;

import java.util.List;

public class TabOneFragmentVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdvAreaBean> adv_area;
        private List<AdvSliderBean> adv_slider;
        private List<CateBean> catelist;
        /**
         * count and page come back as text; parse them before doing any paging arithmetic.
         */
        private String count;
        private String is_sign;
        private List<ListBean> list;
        private String page;

        public List<AdvAreaBean> getAdv_area() {
            return adv_area;
        }

        public List<AdvSliderBean> getAdv_slider() {
            return adv_slider;
        }

        public List<CateBean> getCatelist() {
            return catelist;
        }

        /**
         * The only list here with a setter, so the category list can be replaced after parsing
         * while the ad and product lists stay as parsed.
         */
        public void setCatelist(List<CateBean> catelist) {
            this.catelist = catelist;
        }

        public String getCount() {
            return count;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        /**
         * Area ad that, unlike a slider ad, carries its own width and height, both as text.
         */
        public static class AdvAreaBean {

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

        /**
         * Slider ad: image, target url and url_type, with no size fields.
         */
        public static class AdvSliderBean {

            private String image;
            private String url;
            private String url_type;

            public String getImage() {
                return image;
            }

            /**
             * The one writable field of a slider ad, so the image shown can be swapped after
             * parsing without touching url or url_type.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }
        }

        /**
         * Every field is settable, so a CateBean can also be built by hand; id has a setter but no
         * getter here.
         */
        public static class CateBean {

            private String id;
            private String name;
            private String image;

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One product, also used for the items of ShopFoodListVO. discount, num, price and sales
         * are all text, so convert them before any arithmetic.
         */
        public static class ListBean {

            private String discount;
            private String id;
            private String image;
            private String name;
            private String num;
            private String price;
            private String sales;

            public String getDiscount() {
                return discount;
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

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getSales() {
                return sales;
            }
        }
    }
}

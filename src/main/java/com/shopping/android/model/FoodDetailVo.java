/*
 * Describes one goods item as a msg string plus a DataBean of nineteen fields covering names,
 * prices, images, sales, promotion and presell values. evaluates_list reuses CommentVO's entry
 * type, so comment-display code can take entries from either source. is_collect is the only field
 * with a setter, so code can update it in place; everything else is read-only after reflection
 * fills it.
 */
package com.shopping.android.model;

import java.util.List;

public class FoodDetailVo {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String baoyou_name;
        private String description;
        private String end_time;
        private String evaluates_count;
        private List<CommentVO.DataBean.ListBean> evaluates_list;
        private String goods_name;
        /**
         * images is a plain List of Strings rather than ImageBean objects, unlike CommentVO
         * entries; it may be null.
         */
        private List<String> images;
        private String introduction;
        private String is_collect;
        private String is_open_presell;
        private String mansong_name;
        private String market_price;
        /**
         * max_buy, price, market_price and sales are all Strings, so any limit check or price
         * comparison needs parsing and a plan for null or non-numeric text.
         */
        private String max_buy;
        private String presell_time;
        private String price;
        private String progress;
        private String promotion_color;
        private String promotion_info;
        private String sales;

        public String getBaoyou_name() {
            return baoyou_name;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getEvaluates_count() {
            return evaluates_count;
        }

        public List<CommentVO.DataBean.ListBean> getEvaluates_list() {
            return evaluates_list;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public List<String> getImages() {
            return images;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * setIs_collect stores any String as given; callers choose the value, and nothing here
         * validates it.
         */
        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_open_presell() {
            return is_open_presell;
        }

        public String getMansong_name() {
            return mansong_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMax_buy() {
            return max_buy;
        }

        public String getPresell_time() {
            return presell_time;
        }

        public String getPrice() {
            return price;
        }

        public String getProgress() {
            return progress;
        }

        public String getPromotion_color() {
            return promotion_color;
        }

        public String getPromotion_info() {
            return promotion_info;
        }

        public String getSales() {
            return sales;
        }
    }
}

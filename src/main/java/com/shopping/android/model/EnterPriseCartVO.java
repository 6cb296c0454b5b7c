/*
 * Unlike most of these wrappers, data here is a list of DataBean entries directly, with no page or
 * count. Each entry has goods fields plus three editable values, beizhu, foodnum and is_selected,
 * whose setters let code change them in place.
 */
package com.shopping.android.model;

import java.util.List;

public class EnterPriseCartVO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String beizhu;
        private String foodnum;
        private String goods_id;
        private String goods_name;
        private String goods_unit;
        /**
         * is_selected is a String; setIs_selected accepts any text, so callers must agree on the
         * values they compare against.
         */
        private String is_selected;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getFoodnum() {
            return foodnum;
        }

        public void setFoodnum(String foodnum) {
            this.foodnum = foodnum;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }
    }
}

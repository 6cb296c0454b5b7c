/*
 * Holds a cart as a DataBean with a cartlist of CartlistBean lines and a you_like list whose
 * entries reuse TabOneFragmentVO.DataBean.ListBean. Each cart line keeps ids, name, image, price
 * and tips as read-only Strings, while is_selected and num have setters so code can change them in
 * place. Values are set by reflection and stay null when absent.
 */
package com.shopping.android.model;

import java.util.List;

public class FoodCartVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CartlistBean> cartlist;
        private List<TabOneFragmentVO.DataBean.ListBean> you_like;

        public List<CartlistBean> getCartlist() {
            return cartlist;
        }

        public List<TabOneFragmentVO.DataBean.ListBean> getYou_like() {
            return you_like;
        }

        public static class CartlistBean {

            private String cart_id;
            private String goods_id;
            private String goods_name;
            private String image;
            private String is_selected;
            /**
             * num and price are Strings; changing num through setNum does not update price or any
             * total, so callers must recompute these themselves.
             */
            private String num;
            private String price;
            private String tips;

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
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

            public String getTips() {
                return tips;
            }
        }
    }
}

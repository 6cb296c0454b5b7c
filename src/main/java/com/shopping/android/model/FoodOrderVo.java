/*
 * Describes an order before it is created, as a DataBean holding three things: an AddressBean with
 * receiver name, mobile and address; a list of ListBean goods lines; and String fields for money,
 * tips and flags. No class here has a setter or constructor, so everything is set by reflection
 * and is read-only after that. goods_sku_list is a single String, not a List, even though it sits
 * beside the list field.
 */
package com.shopping.android.model;

import java.util.List;

public class FoodOrderVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * address may be null when absent, so code reading receiver fields through getAddress
         * needs a null check first.
         */
        private AddressBean address;
        /**
         * can_buy is a String, not a boolean; callers decide which text counts as allowed.
         */
        private String can_buy;
        private String express_account;
        private String express_money;
        private String goods_sku_list;
        private List<ListBean> list;
        private String member_account;
        private String order_money;
        private String time_show;
        private String tips;

        public AddressBean getAddress() {
            return address;
        }

        public String getCan_buy() {
            return can_buy;
        }

        public String getExpress_account() {
            return express_account;
        }

        public String getExpress_money() {
            return express_money;
        }

        public String getGoods_sku_list() {
            return goods_sku_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMember_account() {
            return member_account;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getTime_show() {
            return time_show;
        }

        public String getTips() {
            return tips;
        }

        public static class AddressBean {

            private String receiver_address;
            private String receiver_mobile;
            private String receiver_name;

            public String getReceiver_address() {
                return receiver_address;
            }

            public String getReceiver_mobile() {
                return receiver_mobile;
            }

            public String getReceiver_name() {
                return receiver_name;
            }
        }

        public static class ListBean {

            private String goods_name;
            private String image;
            /**
             * num and price on each line are Strings; order_money is stored separately and is not
             * summed from these lines here.
             */
            private String num;
            private String price;
            private String tips;

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public String getNum() {
                return num;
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

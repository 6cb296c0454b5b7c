/*
 * Holds two balance Strings, express_balance and money_balance, beside a list of entries and count
 * and page strings. Each entry has an account type name, create time, money, money_color and text,
 * all read-only Strings filled by reflection.
 */
package com.shopping.android.model;

import java.util.List;

public class MyBalanceVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private String express_balance;
        private List<ListBean> list;
        /**
         * The balances are kept as Strings, so any arithmetic on them needs parsing and a plan for
         * null.
         */
        private String money_balance;
        private String page;

        public String getCount() {
            return count;
        }

        public String getExpress_balance() {
            return express_balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMoney_balance() {
            return money_balance;
        }

        public String getPage() {
            return page;
        }

        public static class ListBean {

            private String account_type_name;
            private String create_time;
            private String money;
            /**
             * money and money_color are both text; the color is not derived from the sign of money
             * here and is read as given.
             */
            private String money_color;
            private String text;

            public String getAccount_type_name() {
                return account_type_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney_color() {
                return money_color;
            }

            public String getText() {
                return text;
            }
        }
    }
}

/*
 * Models the global parameters under data: the kefu_qq, kefu_weixin and kefu_mobile texts, the
 * home menu icons, the recharge rules and the delivery times. SPUtil reads it back from the stored
 * JSON with Gson, so renaming a field leaves that value null when older stored text is loaded.
 */
package com.shopping.android.model.mg;

import java.util.List;

/**
 * Global parameters from /api/publics/globalParam.html; stored as JSON under "global_para".
 */
public class GlobalModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three are plain text and are null when the key is missing.
         */
        private String kefu_qq;
        private String kefu_weixin;
        private String kefu_mobile;
        private ClassIconBean class_icon;
        private List<RechargeRuleBean> recharge_rule;
        /**
         * One entry per delivery time, in the order the JSON array gives them.
         */
        private List<DeliveryTime> delivery_time;

        public String getKefu_qq() {
            return kefu_qq;
        }

        public String getKefu_weixin() {
            return kefu_weixin;
        }

        public String getKefu_mobile() {
            return kefu_mobile;
        }

        public ClassIconBean getClass_icon() {
            return class_icon;
        }

        public List<RechargeRuleBean> getRecharge_rule() {
            return recharge_rule;
        }

        public List<DeliveryTime> getDelivery_time() {
            return delivery_time;
        }

        /**
         * Icons of the five home menu entries.
         */
        public static class ClassIconBean {
            private String advance;
            private String timely;
            private String fruit;
            private String recharge;
            private String company;

            public String getAdvance() {
                return advance;
            }

            public String getTimely() {
                return timely;
            }

            public String getFruit() {
                return fruit;
            }

            public String getRecharge() {
                return recharge;
            }

            public String getCompany() {
                return company;
            }
        }

        /**
         * 充值规则: pay money, get gift on top. id and status are set by the client.
         */
        public static class RechargeRuleBean {
            /**
             * Writable, unlike money and gift, so the client can fill id and status after parsing.
             */
            private String id;
            private String status;
            /**
             * Text amounts. Per the rule, paying money adds gift on top, so money 100 with gift 20
             * comes to 120; convert both to numbers before adding.
             */
            private String money;
            private String gift;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMoney() {
                return money;
            }

            public String getGift() {
                return gift;
            }
        }

        public static class DeliveryTime {
            /**
             * The only field of an entry, and it is read-only.
             */
            private String shipping_time;

            public String getShipping_time() {
                return shipping_time;
            }
        }
    }
}

/*
 * Models the logged-in user under data: uid and token, profile texts, company verification fields,
 * counts of orders by state and of messages, and the qrcode and share texts. There are no setters,
 * so changing a value means writing new JSON under user_data. SPUtil returns null for the whole
 * model when nothing is stored.
 */
package com.shopping.android.model.mg;

/**
 * The logged-in user, as /api/mine/my.html and login answer it; stored as JSON under "user_data".
 */
public class UserDataModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        /**
         * Read back from the stored JSON with uid. After logout, getUserDataModel returns null
         * rather than a model with an empty token.
         */
        private String token;
        private String username;
        private String nickname;
        private String mobile;
        private String headpic;
        /**
         * 0未实名 1已实名 2待审核
         */
        private String is_company;
        /**
         * The company_* texts hold the verification details, read together with the is_company
         * codes above.
         */
        private String company_name;
        private String company_person;
        private String company_mobile;
        private String company_address;
        /**
         * Order counts per state, kept as text; parse them before comparing with 0.
         */
        private String order_pay;
        private String order_send;
        private String order_evaluate;
        private String order_close;
        /**
         * Unread messages count, also text.
         */
        private String message_count;
        /**
         * qrcode, share_desc and share_url are passed through as text.
         */
        private String qrcode;
        private String share_desc;
        private String share_url;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getIs_company() {
            return is_company;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_person() {
            return company_person;
        }

        public String getCompany_mobile() {
            return company_mobile;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getOrder_pay() {
            return order_pay;
        }

        public String getOrder_send() {
            return order_send;
        }

        public String getOrder_evaluate() {
            return order_evaluate;
        }

        public String getOrder_close() {
            return order_close;
        }

        public String getMessage_count() {
            return message_count;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}

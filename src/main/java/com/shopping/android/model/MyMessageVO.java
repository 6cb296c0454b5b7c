/*
 * Holds a list of messages, each with content, createtime and is_read Strings, beside count and
 * page strings. No setters exist, so nothing here can mark a message read in place.
 */
package com.shopping.android.model;

import java.util.List;

public class MyMessageVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<ListBean> list;
        private String page;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        public static class ListBean {

            private String content;
            private String createtime;
            /**
             * is_read is a String, not a boolean, so callers compare its text and must handle
             * null.
             */
            private String is_read;

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getIs_read() {
                return is_read;
            }
        }
    }
}

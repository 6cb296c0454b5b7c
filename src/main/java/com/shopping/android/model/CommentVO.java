/*
 * Holds a list of comment entries alongside count and page strings. Each entry has text fields and
 * a nested list of ImageBean objects that carry one url apiece. Nothing here has a setter, so
 * values arrive only through reflection and otherwise stay null. FoodDetailVo reuses the ListBean
 * type for its evaluates_list.
 */
package com.shopping.android.model;

import java.util.List;

public class CommentVO {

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

            private String addtime;
            private String content;
            private String explain_first;
            /**
             * images may be null or empty; each ImageBean exposes only its url String.
             */
            private List<ImageBean> images;
            private String member_name;
            /**
             * scores is kept as text, so a caller that needs a number must parse it and handle
             * null.
             */
            private String scores;
            private String user_img;

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public String getExplain_first() {
                return explain_first;
            }

            public List<ImageBean> getImages() {
                return images;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getScores() {
                return scores;
            }

            public String getUser_img() {
                return user_img;
            }

            public static class ImageBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}

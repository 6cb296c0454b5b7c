/*
 * Models the category tab response: one ad banner and a two-level category tree, where each top
 * category holds child categories that have pictures. CategoryBean adds a select flag with a
 * setter, so the client can mark a chosen category. Ids and names at both levels have setters, so
 * they can be edited after parsing.
 */
package com.shopping.android.model;

import java.util.List;

public class TabTwoFoodClassModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdvBean adv;
        private List<CategoryBean> category;

        public AdvBean getAdv() {
            return adv;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * Same fields as the AdvBean of ShopFoodListVO, but a separate class, so a value of one
         * type cannot be passed where the other is expected.
         */
        public static class AdvBean {

            private String url;
            private String url_type;
            private String image;
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public String getUrl_type() {
                return url_type;
            }

            public String getImage() {
                return image;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }

        public static class CategoryBean {

            private String category_id;
            private String category_name;
            /**
             * Null when the response has no child_list key, so check it before iterating.
             */
            private List<ChildListBean> child_list;
            /**
             * false until set. Each category keeps its own flag and setting one clears no other,
             * so callers must unselect the previous category themselves.
             */
            private boolean select;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            public void setChild_list(List<ChildListBean> child_list) {
                this.child_list = child_list;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Child category: id and name can be rewritten, while category_pic can only be read.
             */
            public static class ChildListBean {

                private String category_id;
                private String category_name;
                private String category_pic;

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public String getCategory_pic() {
                    return category_pic;
                }
            }
        }
    }
}

package com.shopping.android.model;

import java.util.List;

/**
 * Gson model of a category goods page. Its rows reuse TabOneFragmentVO's ListBean so the same list
 * adapter can show them.
 */
public class CateGroyListVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<TabOneFragmentVO.DataBean.ListBean> list;
        /**
         * Compared with count as strings to detect the last page.
         */
        private String page;

        public String getCount() {
            return count;
        }

        public List<TabOneFragmentVO.DataBean.ListBean> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }
    }
}

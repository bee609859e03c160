/*
 * Page of notices: a total page count and the notice entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class NoticeBean {

    private int totalPage;
    private List<NoticeInfo> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<NoticeInfo> getList() {
        return list;
    }

    /**
     * Static nested read-only notice: code, title, content, banner image, creation time and a
     * params string.
     */
    public static class NoticeInfo {

        private String code;
        private String title;
        private String content;
        private String banner;
        private String createTime;
        /**
         * Held as one raw string; any structure inside it is left to the caller to parse.
         */
        private String params;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getBanner() {
            return banner;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParams() {
            return params;
        }
    }
}

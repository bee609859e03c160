/*
 * One page of thumb records: a total page count and the entries, with no current page field.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MyThumbBean {

    private int totalPage;
    /**
     * Returned as stored and may be null.
     */
    private List<MyThumbInfo> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MyThumbInfo> getList() {
        return list;
    }

    /**
     * Static nested read-only record of one thumb: comment id and content, company name, product
     * id, member name and head image, and creation time.
     */
    public static class MyThumbInfo {

        private String commentId;
        private String commentContent;
        private String companyName;
        private String productId;
        private String memberName;
        private String memberHeadImg;
        /**
         * Kept as a string; nothing here parses or formats it.
         */
        private String createTime;

        public String getCommentId() {
            return commentId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProductId() {
            return productId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Holds one page of reply records: four int paging counters plus a list of nested MyReplyInfo
 * entries, each a flat set of fields with a plain getter and setter. No constructor is declared,
 * so instances start with 0 in every int and null in the list and every String, and values arrive
 * only through the setters. Neither class computes or checks anything, so whoever fills the page
 * must keep the counters and the list consistent with each other.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MyReplyBean {

    /**
     * The four counters are independent: a page given totalCount 45 and pageSize 10 still reads
     * totalPage 0 until setTotalPage is called, because nothing here derives one counter from the
     * others.
     */
    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    /**
     * Stays null until setList is called, so readers must check for null before iterating; an
     * empty page can only be told apart from an unset one if the filler passes an empty list.
     */
    private List<MyReplyInfo> list;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes through it show up in
     * this bean.
     */
    public List<MyReplyInfo> getList() {
        return list;
    }

    /**
     * Keeps the passed reference without copying it, so later edits to the caller's list are
     * visible here; null is accepted and simply stored.
     */
    public void setList(List<MyReplyInfo> list) {
        this.list = list;
    }

    /**
     * Declared static, so entries can be created without an outer MyReplyBean instance, and an
     * entry holds no link back to the page that lists it.
     */
    public static class MyReplyInfo{

        private String id;
        /**
         * The only primitive field in the entry, so it reads 0 when never set while every String
         * field reads null; a stored 0 therefore cannot be told apart from an unset type.
         */
        private int type;
        private String memberId;
        private String memberName;
        private String companyId;
        private String companyName;
        private String productId;
        private String parentMemberId;
        private String productMemberId;
        private String memberHeadImg;
        private String commentContent;
        private String parentCommentContent;
        private String creatMemberName;
        private String creatMemberHeadImg;
        private String createTime;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProductId() {
            return productId;
        }

        public String getParentMemberId() {
            return parentMemberId;
        }

        public String getProductMemberId() {
            return productMemberId;
        }

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getParentCommentContent() {
            return parentCommentContent;
        }

        public String getCreatMemberName() {
            return creatMemberName;
        }

        public String getCreatMemberHeadImg() {
            return creatMemberHeadImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setParentMemberId(String parentMemberId) {
            this.parentMemberId = parentMemberId;
        }

        public void setProductMemberId(String productMemberId) {
            this.productMemberId = productMemberId;
        }

        public void setMemberHeadImg(String memberHeadImg) {
            this.memberHeadImg = memberHeadImg;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setParentCommentContent(String parentCommentContent) {
            this.parentCommentContent = parentCommentContent;
        }

        public void setCreatMemberName(String creatMemberName) {
            this.creatMemberName = creatMemberName;
        }

        public void setCreatMemberHeadImg(String creatMemberHeadImg) {
            this.creatMemberHeadImg = creatMemberHeadImg;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

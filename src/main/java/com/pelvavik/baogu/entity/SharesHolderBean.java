/*
 * Holds one page of shareholder entries: the outer class stores the paging numbers and the list,
 * and the nested SharesHolderInfo holds each entry's ids, display strings, follow flag, position
 * and holding ratio. All members are plain getters and setters with no checks, so the paging
 * values are only as consistent as the values that were set.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class SharesHolderBean {
    private int currPage;
    /**
     * Starts as null until setList runs; setList stores the caller's list reference rather than a
     * copy.
     */
    private List<SharesHolderInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Implements Serializable, so entries can be serialized on their own; the outer page class
     * does not implement Serializable.
     */
    public static class SharesHolderInfo implements Serializable {
        private String companyId;
        private String headCode;
        private String headImg;
        /**
         * ifFollow is an int flag, and nothing here limits it to particular values.
         */
        private int ifFollow;
        private String memberId;
        private String nickName;
        /**
         * position is stored as set; no method here sorts the list by it or checks that positions
         * are unique.
         */
        private int position;
        /**
         * shareholdingRatio is a double stored exactly as set, with no rounding or range check.
         */
        private double shareholdingRatio;
        public String getCompanyId() {
            return this.companyId;
        }
        public String getHeadCode() {
            return this.headCode;
        }
        public String getHeadImg() {
            return this.headImg;
        }
        public int getIfFollow() {
            return this.ifFollow;
        }
        public String getMemberId() {
            return this.memberId;
        }
        public String getNickName() {
            return this.nickName;
        }
        public int getPosition() {
            return this.position;
        }
        public double getShareholdingRatio() {
            return this.shareholdingRatio;
        }
        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
        public void setHeadCode(String headCode) {
            this.headCode = headCode;
        }
        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
        public void setIfFollow(int ifFollow) {
            this.ifFollow = ifFollow;
        }
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setPosition(int position) {
            this.position = position;
        }
        public void setShareholdingRatio(double shareholdingRatio) {
            this.shareholdingRatio = shareholdingRatio;
        }
    }
    public int getCurrPage() {
        return this.currPage;
    }
    /**
     * Returns the stored list itself, so changes made through the result also change this page's
     * entries.
     */
    public List<SharesHolderInfo> getList() {
        return this.list;
    }
    public int getPageSize() {
        return this.pageSize;
    }
    public int getTotalCount() {
        return this.totalCount;
    }
    public int getTotalPage() {
        return this.totalPage;
    }
    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }
    public void setList(List<SharesHolderInfo> list) {
        this.list = list;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

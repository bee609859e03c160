/*
 * Holds one page of search results: the outer class keeps the paging numbers and the list, and the
 * nested SearchResultInfo holds each entry. SearchResultInfo reports item type 1 through
 * getItemType, which a multi-type list adapter can use to pick the layout for each entry. The copy
 * constructor lets a caller build a new entry from an existing one field by field. The outer class
 * does nothing with the paging numbers beyond storing them.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SearchResultBean {
    private int currPage;
    /**
     * The list starts as null and stays null until setList runs, so callers must check it before
     * iterating.
     */
    private List<SearchResultInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Extends QuickMultipleEntity, so each entry can sit in a list that mixes item types, and it
     * overrides getItemType to report its own type.
     */
    public static class SearchResultInfo extends QuickMultipleEntity {
        private String code;
        private double currentPrice;
        private int followState;
        private String id;
        private String img;
        private String imgCode;
        private String name;
        private double upDownQuota;
        /**
         * Leaves every field at its default: null strings, 0 for followState and 0.0 for the
         * doubles.
         */
        public SearchResultInfo() {
        }
        /**
         * Copies only the eight fields declared in this class, through the source's getters. A
         * null source throws NullPointerException at the first getter call. Strings are copied by
         * reference, which is harmless because Java strings are immutable.
         */
        public SearchResultInfo(SearchResultInfo searchResultInfo) {
            this.code = searchResultInfo.getCode();
            this.currentPrice = searchResultInfo.getCurrentPrice();
            this.followState = searchResultInfo.getFollowState();
            this.id = searchResultInfo.getId();
            this.img = searchResultInfo.getImg();
            this.imgCode = searchResultInfo.getImgCode();
            this.name = searchResultInfo.getName();
            this.upDownQuota = searchResultInfo.getUpDownQuota();
        }
        public String getCode() {
            return this.code;
        }
        public double getCurrentPrice() {
            return this.currentPrice;
        }
        public int getFollowState() {
            return this.followState;
        }
        public String getId() {
            return this.id;
        }
        public String getImg() {
            return this.img;
        }
        public String getImgCode() {
            return this.imgCode;
        }
        /**
         * Returns the constant 1 whatever the field values are, so every entry of this class
         * shares one item type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
        public String getName() {
            return this.name;
        }
        public double getUpDownQuota() {
            return this.upDownQuota;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }
        public void setFollowState(int followState) {
            this.followState = followState;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setImg(String img) {
            this.img = img;
        }
        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setUpDownQuota(double upDownQuota) {
            this.upDownQuota = upDownQuota;
        }
    }
    public int getCurrPage() {
        return this.currPage;
    }
    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this page.
     */
    public List<SearchResultInfo> getList() {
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
    public void setList(List<SearchResultInfo> list) {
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

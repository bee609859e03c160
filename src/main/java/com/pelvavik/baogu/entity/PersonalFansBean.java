/*
 * Holds one page of fan entries: four int paging counters and a list of nested FansInfo records,
 * each with an id, a nickname, two image-related Strings, a follow flag and an assets figure.
 * Everything is stored as set and nothing is computed, so totalPage, for instance, never follows
 * from totalCount and pageSize on its own.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalFansBean {

    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    /**
     * Null until setList runs; getList and setList pass the same reference through without
     * copying, so the page and the caller share one list.
     */
    private List<FansInfo> list;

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

    public List<FansInfo> getList() {
        return list;
    }

    public void setList(List<FansInfo> list) {
        this.list = list;
    }

    /**
     * Declared static, so entries exist on their own without an outer page object.
     */
    public static class FansInfo{

        private String id;
        private String nickName;
        /**
         * An int rather than a boolean, so any int is accepted; an unset flag reads 0.
         */
        private int ifFollow;
        private String headImg;
        private String headCode;
        private double assets;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIfFollow() {
            return ifFollow;
        }

        public void setIfFollow(int ifFollow) {
            this.ifFollow = ifFollow;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getHeadCode() {
            return headCode;
        }

        public void setHeadCode(String headCode) {
            this.headCode = headCode;
        }

        public double getAssets() {
            return assets;
        }

        public void setAssets(double assets) {
            this.assets = assets;
        }
    }
    }

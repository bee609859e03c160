/*
 * Page of main recommendations. Every field has a setter, but only totalPage and list have
 * getters.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MainRecommendsBean {

    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<MainRecommendBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MainRecommendBean> getList() {
        return list;
    }

    /**
     * currPage, pageSize and totalCount can be written but not read through this class, so code
     * that builds a page locally can fill them only for reflective serialization.
     */
    public void setCurrPage(int currPage) {
        this.currPage = currPage;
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

    /**
     * Stores the given list reference itself, with no copy made.
     */
    public void setList(List<MainRecommendBean> list) {
        this.list = list;
    }
}

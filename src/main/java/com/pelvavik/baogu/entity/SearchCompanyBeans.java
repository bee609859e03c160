/*
 * Full page response of company search results with page, size, totals and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SearchCompanyBeans {

    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<SearchCompanyBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchCompanyBean> getList() {
        return list;
    }
}

/*
 * Full page response of recommended products: current page, page size, total count, total page
 * count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class RecommendProductBeanResp {

    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<RecommendProductBean> list;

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

    public List<RecommendProductBean> getList() {
        return list;
    }
}

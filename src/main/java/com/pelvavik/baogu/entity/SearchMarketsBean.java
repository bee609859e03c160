/*
 * One page of searched markets with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SearchMarketsBean {

    private int currPage;
    private int totalPage;
    private List<SearchMarketBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchMarketBean> getList() {
        return list;
    }
}

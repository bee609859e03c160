/*
 * One page of stocks with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class StockListBean {

    private int currPage;
    private int totalPage;
    private List<StockBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<StockBean> getList() {
        return list;
    }
}

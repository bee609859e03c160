/*
 * One page of undealt trade orders: the current page number, the page count and the orders on that
 * page.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class TradUnDealOrdersBean {

    private int currPage;
    private int totalPage;
    private List<TradUnDealOrder> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<TradUnDealOrder> getList() {
        return list;
    }
}

/*
 * One page of all or dealt trade orders: the current page number, the page count and the orders on
 * that page.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class TradAllAndDealtOrdersBean {

    private int currPage;
    private int totalPage;
    private List<TradAllOrDealtOrder> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<TradAllOrDealtOrder> getList() {
        return list;
    }
}

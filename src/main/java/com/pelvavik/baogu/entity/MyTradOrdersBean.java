/*
 * One page of the user's trade orders with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MyTradOrdersBean {

    private int currPage;
    private int totalPage;
    private List<MyTradOrder> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<MyTradOrder> getList() {
        return list;
    }
}

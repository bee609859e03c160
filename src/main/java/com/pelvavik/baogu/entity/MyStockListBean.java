/*
 * One page of the user's stocks with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MyStockListBean {

    private int currPage;
    private int totalPage;
    private List<MyStockBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<MyStockBean> getList() {
        return list;
    }
}

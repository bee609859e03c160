/*
 * One page of collect person results with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class CollectPersonListBean {

    private int currPage;
    private int totalPage;
    private List<CollectPersonBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CollectPersonBean> getList() {
        return list;
    }
}

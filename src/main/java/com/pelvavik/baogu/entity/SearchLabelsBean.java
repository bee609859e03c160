/*
 * One page of searched labels with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SearchLabelsBean {

    private int currPage;
    private int totalPage;
    private List<SearchLabelBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchLabelBean> getList() {
        return list;
    }
}

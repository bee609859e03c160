/*
 * One page of collect company results: the current page, the total page count and that page's
 * entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class CollectCompanyListBean {

    private int currPage;
    private int totalPage;
    /**
     * Returned as stored; it may be null when no entries were filled in.
     */
    private List<CollectCompanyBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CollectCompanyBean> getList() {
        return list;
    }
}

/*
 * One page of first-level comments with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class CommentFirstLevelBeans {

    private int currPage;
    private int totalPage;
    private List<CommentFirstLevelBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CommentFirstLevelBean> getList() {
        return list;
    }
}

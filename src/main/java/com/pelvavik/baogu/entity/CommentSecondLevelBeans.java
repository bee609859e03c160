/*
 * Wraps one list of second-level comments, returned as stored and possibly null.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class CommentSecondLevelBeans {

    private List<CommentSecondLevelBean> list;

    public List<CommentSecondLevelBean> getList() {
        return list;
    }
}

/*
 * Pairs an Android View with a position and an id stamped from the current time in milliseconds.
 */
package com.pelvavik.baogu.entity;

import android.view.View;

public class ViewAndPostionBean {
    private long id;
    private int postion;
    private View textView;
    public ViewAndPostionBean(View textView) {
        this.textView = textView;
        // postion is a per-instance field that starts at 0, so this increment always leaves it at
        // 1 for a new object; only setPostion changes it afterwards.
        postion++;
        id = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public int getPostion() {
        return postion;
    }

    public View getTextView() {
        return textView;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setTextView(View textView) {
        this.textView = textView;
    }

    @Override
    public String toString() {
        return "ViewAndPostionBean{" +
                "textView=" + textView +
                ", postion=" + postion +
                '}';
    }
}

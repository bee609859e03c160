/*
 * Pairs an Android View with a long id that the constructor sets from the current wall-clock time
 * in milliseconds, so two beans made in the same millisecond get the same id.
 */
package com.pelvavik.baogu.entity;

import android.view.View;

public class ViewAndLocalBean {
    private long id;
    private View view;

    public ViewAndLocalBean(View view) {
        this.view = view;
        id = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "ViewAndLocalBean{" +
                "id=" + id +
                ", view=" + view +
                '}';
    }
}

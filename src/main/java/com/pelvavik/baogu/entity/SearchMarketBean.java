package com.pelvavik.baogu.entity;

import app.support.ListUtils;

public class SearchMarketBean {
    private String headImg;
    private String id;
    private String name;
    public String getHeadImg() {
        return this.headImg;
    }
    public String getId() {
        return this.id;
    }
    public String getName() {
        return this.name;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        StringBuilder builder = ListUtils.newBuilder("SearchMarketBean{id='");
        ListUtils.appendValue(builder, this.id, '\'', ", name='");
        // headImg is appended straight onto the builder rather than through appendValue, so a null
        // value prints as the text "null" between the quotes.
        ListUtils.appendValue(builder, this.name, '\'', ", headImg='");
        return builder.append(this.headImg).append('\'').append('}').toString();
    }
}

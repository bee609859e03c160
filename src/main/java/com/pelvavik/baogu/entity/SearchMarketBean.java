/*
 * Carries an id, a name and a head image reference as three strings, with plain accessors and a
 * toString that quotes each value.
 */
package com.pelvavik.baogu.entity;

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
        // The output order is id, name, headImg, which is not the order in which the fields are
        // declared.
        StringBuilder builder = new StringBuilder("SearchMarketBean{id='");
        builder.append(this.id).append('\'').append(", name='");
        // A null field prints as the text "null" between its quotes.
        builder.append(this.name).append('\'').append(", headImg='");
        // For id "7", name "x" and headImg "h", the result is SearchMarketBean{id='7', name='x',
        // headImg='h'}.
        return builder.append(this.headImg).append('\'').append('}').toString();
    }
}

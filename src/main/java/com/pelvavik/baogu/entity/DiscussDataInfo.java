/*
 * Read-only discussion item: id, name, image, price, price type and type, all left at their
 * defaults unless written reflectively.
 */
package com.pelvavik.baogu.entity;

public class DiscussDataInfo {
    private String id;
    private String name;
    private String img;
    private double price;
    /**
     * priceType and type are raw ints with no mapping to meanings in this class.
     */
    private int priceType;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getType() {
        return type;
    }
}

/*
 * Read-only holder of one ticket: an id, a discount, an integer origin code, and creation and end
 * times kept as strings. Only reflection can fill it.
 */
package com.pelvavik.baogu.entity;

public class Ticket {
    private String id;
    private double discount;
    private int origin;
    private String createTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public double getDiscount() {
        return discount;
    }

    public int getOrigin() {
        return origin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

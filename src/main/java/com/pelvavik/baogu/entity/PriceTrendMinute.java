/*
 * Holds one point of a price-over-time series: a minute label kept as a string and a float price,
 * both set and read without conversion.
 */
package com.pelvavik.baogu.entity;

/**
 * 公司分时图实体类
 */
public class PriceTrendMinute {

    private String minute;
    private float price;

    public String getMinute() {
        return minute;
    }

    public float getPrice() {
        return price;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}

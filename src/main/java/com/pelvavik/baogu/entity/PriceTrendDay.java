/*
 * One day's point on a price trend: a time string and a float price.
 */
package com.pelvavik.baogu.entity;

public class PriceTrendDay {

    private String time;
    /**
     * A float here, while other price fields in these entities are doubles.
     */
    private float price;

    public String getTime() {
        return time;
    }

    public float getPrice() {
        return price;
    }
}

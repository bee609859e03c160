/*
 * Holds one quarter's price summary as an int quarter plus maximum, minimum, opening and closing
 * float prices, read and written through plain accessors.
 */
package com.pelvavik.baogu.entity;

/**
 * 公司季线图实体类
 */
public class PriceTrendSeason {

    /**
     * quarter has no range check, so any int is accepted and an unset value reads as 0.
     */
    private int quarter;
    /**
     * The four prices are independent floats; nothing checks that priceMin is no greater than
     * priceOpening and priceClosing, or that priceMax is no smaller than them.
     */
    private float priceMax;
    private float priceMin;
    private float priceOpening;
    private float priceClosing;

    public float getPriceClosing() {
        return priceClosing;
    }

    public float getPriceMax() {
        return priceMax;
    }

    public float getPriceMin() {
        return priceMin;
    }

    public float getPriceOpening() {
        return priceOpening;
    }

    public int getQuarter() {
        return quarter;
    }

    public void setPriceClosing(float priceClosing) {
        this.priceClosing = priceClosing;
    }

    public void setPriceMax(float priceMax) {
        this.priceMax = priceMax;
    }

    public void setPriceMin(float priceMin) {
        this.priceMin = priceMin;
    }

    public void setPriceOpening(float priceOpening) {
        this.priceOpening = priceOpening;
    }

    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }
}

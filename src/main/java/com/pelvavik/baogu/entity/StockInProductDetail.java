/*
 * Read-only stock shown inside a product detail: company id, name, head image, current price and
 * opening price.
 */
package com.pelvavik.baogu.entity;

public class StockInProductDetail {
    private int companyId;
    private String name;
    private String head;
    /**
     * Both prices are stored as given; any change between them is worked out by the caller.
     */
    private double currentPrice;
    private double openingPrice;

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }
}

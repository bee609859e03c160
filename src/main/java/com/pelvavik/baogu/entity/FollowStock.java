/*
 * Read-only followed stock entry: company id, name, code, head image, current price and price
 * change.
 */
package com.pelvavik.baogu.entity;

public class FollowStock {
    private int companyId;
    private String name;
    private String code;
    private String headUrl;
    private double currentPrice;
    /**
     * Stored as given, with no calculation from currentPrice in this class.
     */
    private double priceChange;

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getPriceChange() {
        return priceChange;
    }
}

/*
 * Holds one held stock position as eight fields with plain getters and setters. Cost, current
 * price and price change are stored as they are set; no method computes profit or checks that the
 * values agree with each other.
 */
package com.pelvavik.baogu.entity;

public class ShareholdingStock {
    private String code;
    private int companyId;
    /**
     * cost and currentPrice are independent doubles, so updating one does not touch the other or
     * priceChange.
     */
    private double cost;
    private double currentPrice;
    private String head;
    private String name;
    private double priceChange;
    /**
     * sharesAmount is an int, while cost and the price fields are doubles; any multiplication of
     * them has to be done by the caller.
     */
    private int sharesAmount;

    public String getCode() {
        return this.code;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public double getCost() {
        return this.cost;
    }

    public double getCurrentPrice() {
        return this.currentPrice;
    }

    public String getHead() {
        return this.head;
    }

    public String getName() {
        return this.name;
    }

    public double getPriceChange() {
        return this.priceChange;
    }

    public int getSharesAmount() {
        return this.sharesAmount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }

    public void setSharesAmount(int sharesAmount) {
        this.sharesAmount = sharesAmount;
    }
}

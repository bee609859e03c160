/*
 * Bundles six values for an order check, two limits held as Strings, two doubles and two ints,
 * behind plain accessors that store and return them unchanged.
 */
package com.pelvavik.baogu.entity;

public class OrderCheck {

    /**
     * downLimit and upLimit are Strings while currentPrice is a double, so comparing the price
     * with a limit needs parsing; this class never parses and accepts null or non-numeric text.
     */
    private String downLimit;
    private int buyAmount;
    private double money;
    private double currentPrice;
    private int releaseNumber;
    private String upLimit;

    public String getDownLimit() {
        return downLimit;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(int buyAmount) {
        this.buyAmount = buyAmount;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getReleaseNumber() {
        return releaseNumber;
    }

    public void setReleaseNumber(int releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(String upLimit) {
        this.upLimit = upLimit;
    }
}

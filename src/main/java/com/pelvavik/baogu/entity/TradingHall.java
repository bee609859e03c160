/*
 * Holds one listing of the trading hall: a company's id and name, a creation time, integer type
 * and status codes, a price beside a market price, and number beside realityNumber. Every field
 * except companyId has a setter, so a listing can be changed in place after it is read.
 */
package com.pelvavik.baogu.entity;

public class TradingHall {
    private String companyId;
    private String companyName;
    private String createTime;
    private int type;
    private int status;
    private double price;
    private double marketPrice;
    private int number;
    private int realityNumber;

    /**
     * companyId has no setter, so only reflection, as a JSON mapper uses, can fill it; otherwise
     * it stays null.
     */
    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRealityNumber() {
        return realityNumber;
    }

    public void setRealityNumber(int realityNumber) {
        this.realityNumber = realityNumber;
    }
}

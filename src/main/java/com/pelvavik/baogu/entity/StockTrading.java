/*
 * Read-only holder of one stock order: a name, integer type and status codes, a price beside a
 * market price, and number beside realityNumber. It has no setters, so only reflection, as a JSON
 * mapper uses, can fill its fields.
 */
package com.pelvavik.baogu.entity;

public class StockTrading {
    private String name;
    private int type;
    private int status;
    private double price;
    private double marketPrice;
    private int number;
    private int realityNumber;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getNumber() {
        return number;
    }

    public int getRealityNumber() {
        return realityNumber;
    }
}

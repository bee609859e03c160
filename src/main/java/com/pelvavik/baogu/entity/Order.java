/*
 * Read-only order record: player name, head image, type, status, number and price.
 */
package com.pelvavik.baogu.entity;

public class Order {
    private String playerName;
    private String headAddress;
    /**
     * type and status are raw ints with no mapping in this class.
     */
    private int type;
    private int status;
    private int number;
    private double price;

    public String getPlayerName() {
        return playerName;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }
}

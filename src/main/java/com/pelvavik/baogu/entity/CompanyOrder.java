/*
 * Holds one order on a company as a mutable bean, with a getter and setter per field and a
 * toString listing every field in declaration order. Unlike the two company classes, it stores
 * companyId as an int and the creation time as a java.util.Date, and it is not Serializable.
 */
package com.pelvavik.baogu.entity;

import java.util.Date;

public class CompanyOrder {

    private int number;
    private int companyId;
    private String headAddress;
    private int orderId;
    private String playerName;
    /**
     * createTime keeps the Date reference passed to setCreateTime, and getCreateTime returns that
     * same object, so changing it afterwards through either reference alters this order's time.
     */
    private Date createTime;
    private double price;
    private String companyName;
    /**
     * type and status are plain ints with no range check, and both default to 0 until set.
     */
    private int type;
    private int status;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public int getNumber() {
        return number;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The Date is appended through Date.toString, which renders in the JVM's default time zone, so
     * the same order prints differently on machines set to different zones; a null createTime
     * prints as null.
     */
    @Override
    public String toString() {
        return "CompanyOrder{" +
                "number=" + number +
                ", companyId=" + companyId +
                ", headAddress='" + headAddress + '\'' +
                ", orderId=" + orderId +
                ", playerName='" + playerName + '\'' +
                ", createTime=" + createTime +
                ", price=" + price +
                ", companyName='" + companyName + '\'' +
                ", type=" + type +
                ", status=" + status +
                '}';
    }
}

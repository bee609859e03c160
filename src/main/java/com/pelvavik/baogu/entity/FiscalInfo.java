/*
 * Holds one fiscal year's subscription window as begin and end text, a share count and a
 * settlement value. It has plain accessors and a toString that lists all five fields.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class FiscalInfo implements Serializable {


    /**
     * 认购开始日期
     */
    private String begTime;
    /**
     * 认购截止日期
     */
    private String endTime;
    /**
     *  财年
     */
    private String id;
    /**
     * 股数
     */
    private int number;
    /**
     * 决算日期
     */
    private int settlement ;

    public String getBegTime() {
        return begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getSettlement() {
        return settlement;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Although its comment calls it a date, settlement is an int stored as given; nothing here
     * converts it to a date, unlike begTime and endTime, which stay as text.
     */
    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }

    @Override
    public String toString() {
        return "FiscalInfo{" +
                "begTime='" + begTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", id='" + id + '\'' +
                ", number=" + number +
                ", settlement=" + settlement +
                '}';
    }
}

/*
 * Holds one company entry with an int id, a double income, an int follow value, a head string, a
 * name and a rank, all stored and returned as given.
 */
package com.pelvavik.baogu.entity;

public class Stock {
    private int companyId;
    private double companyIncome;
    private int follow;
    private String head;
    private String name;
    /**
     * Set from outside; the class does not compute the rank from companyIncome or compare it with
     * other entries.
     */
    private int rank;

    public int getCompanyId() {
        return companyId;
    }

    public double getCompanyIncome() {
        return companyIncome;
    }

    public int getFollow() {
        return follow;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIncome(double companyIncome) {
        this.companyIncome = companyIncome;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

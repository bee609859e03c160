/*
 * Holds a sign id, a double amount and a day count in supSignDays, with plain getters and setters
 * and no checks.
 */
package com.pelvavik.baogu.entity;

public class SupSignInfo {
    private double amount;
    private String signId;
    private int supSignDays;

    public double getAmount() {
        return amount;
    }

    public String getSignId() {
        return signId;
    }

    public int getSupSignDays() {
        return supSignDays;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setSupSignDays(int supSignDays) {
        this.supSignDays = supSignDays;
    }
}

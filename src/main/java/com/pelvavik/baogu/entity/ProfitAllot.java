/*
 * Holds four double amounts for a profit split, each read and written directly, with no totals or
 * checks.
 */
package com.pelvavik.baogu.entity;

public class ProfitAllot {
    private double Taxation;
    private double bonus;
    private double dividends;
    private double injectCapital;

    public double getBonus() {
        return bonus;
    }

    public double getDividends() {
        return dividends;
    }

    public double getInjectCapital() {
        return injectCapital;
    }

    public double getTaxation() {
        return Taxation;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setDividends(double dividends) {
        this.dividends = dividends;
    }

    public void setInjectCapital(double injectCapital) {
        this.injectCapital = injectCapital;
    }

    /**
     * The field is Taxation with a capital T, so the lowercase parameter does not shadow it and
     * the assignment needs no this prefix.
     */
    public void setTaxation(double taxation) {
        Taxation = taxation;
    }
}

/*
 * Holds eleven numeric company figures as a mutable bean with one getter and one setter per field
 * and no logic of its own.
 */
package com.pelvavik.baogu.entity;

public class CompanyData {

    /**
     * Every field defaults to 0 or 0.0 when unset, which cannot be told apart from a real zero.
     */
    private double currentPrice;
    private double gold;
    private int grade;
    private double openingPrice;
    private double profit;
    private double riseFallPercent;
    /**
     * companyId is an int here, while the other company beans keep ids as Strings, so matching
     * across them needs a conversion such as String.valueOf.
     */
    private int companyId;
    private double eps;
    private double referenceMarket;
    private int releaseShares;
    /**
     * riseFall and riseFallPercent are stored independently; nothing derives them from
     * currentPrice and openingPrice, so setting one leaves the others unchanged and they can
     * disagree.
     */
    private double riseFall;

    public int getCompanyId() {
        return companyId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getEps() {
        return eps;
    }

    public double getGold() {
        return gold;
    }

    public int getGrade() {
        return grade;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public double getProfit() {
        return profit;
    }

    public double getReferenceMarket() {
        return referenceMarket;
    }

    public int getReleaseShares() {
        return releaseShares;
    }

    public double getRiseFall() {
        return riseFall;
    }

    public double getRiseFallPercent() {
        return riseFallPercent;
    }

    /**
     * Setters store any value, including negatives, without checks.
     */
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setEps(double eps) {
        this.eps = eps;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setReferenceMarket(double referenceMarket) {
        this.referenceMarket = referenceMarket;
    }

    public void setReleaseShares(int releaseShares) {
        this.releaseShares = releaseShares;
    }

    public void setRiseFall(double riseFall) {
        this.riseFall = riseFall;
    }

    public void setRiseFallPercent(double riseFallPercent) {
        this.riseFallPercent = riseFallPercent;
    }
}

/*
 * Carries one stock row as a mutable bean: a head string, an int company id, a name, a current
 * price, a rise/fall amount and percentage, and a notShow flag. Callers fill it through setters
 * and read it back through getters. No method computes one value from another, so riseFall and
 * riseFallPercent stay whatever was last set. toString lists all seven fields for logging.
 */
package com.pelvavik.baogu.entity;

public class HotStock {
    private String head;
    private int companyId;
    private String name;
    private double riseFallPercent;
    /**
     * Starts at 0, and notShow below starts false; both match Java's field defaults, so an
     * untouched row reports a zero riseFall and notShow reads false until setNotShow(true) is
     * called.
     */
    private double riseFall=0;
    private double currentPrice;
    private boolean notShow=false;

    public int getCompanyId() {
        return companyId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public double getRiseFall() {
        return riseFall;
    }

    public double getRiseFallPercent() {
        return riseFallPercent;
    }

    public boolean isNotShow() {
        return notShow;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotShow(boolean notShow) {
        this.notShow = notShow;
    }

    public void setRiseFall(double riseFall) {
        this.riseFall = riseFall;
    }

    public void setRiseFallPercent(double riseFallPercent) {
        this.riseFallPercent = riseFallPercent;
    }

    @Override
    public String toString() {
        return "HotStock{" +
                "head='" + head + '\'' +
                ", companyId=" + companyId +
                ", riseFall=" + riseFall +
                ", name='" + name + '\'' +
                ", currentPrice=" + currentPrice +
                ", riseFallPercent=" + riseFallPercent +
                ", notShow=" + notShow +
                '}';
    }
}

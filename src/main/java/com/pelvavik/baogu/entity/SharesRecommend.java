/*
 * Holds one recommended entry with a code, company fields, prices, a percentage and a picture
 * array, filled and read through plain getters and setters with no checks or derived values.
 */
package com.pelvavik.baogu.entity;

public class SharesRecommend {

    private double assets;
    private String code;
    private int companyId;
    private String companyName;
    private String companyheadUrl;
    private double currentPrice;
    private double openingPrice;
    /**
     * The array is stored and returned as the same object, so writing into the result of getPic
     * changes this bean.
     */
    private String[] pic;
    /**
     * Stored on its own; nothing here computes it from openingPrice and currentPrice, so the three
     * agree only if the filler sets them consistently.
     */
    private double riseFallPercent;

    public double getAssets() {
        return assets;
    }

    public String getCode() {
        return code;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyheadUrl() {
        return companyheadUrl;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public String[] getPic() {
        return pic;
    }

    public double getRiseFallPercent() {
        return riseFallPercent;
    }

    public void setAssets(double assets) {
        this.assets = assets;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyheadUrl(String companyheadUrl) {
        this.companyheadUrl = companyheadUrl;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public void setPic(String[] pic) {
        this.pic = pic;
    }

    public void setRiseFallPercent(double riseFallPercent) {
        this.riseFallPercent = riseFallPercent;
    }
}

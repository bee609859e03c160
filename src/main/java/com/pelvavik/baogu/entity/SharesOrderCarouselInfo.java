/*
 * Holds one carousel entry for a share order: a company id, image and name, a price and an int
 * type, each with a plain getter and setter.
 */
package com.pelvavik.baogu.entity;

public class SharesOrderCarouselInfo {
    private String companyId;
    private String companyImg;
    private String companyName;
    /**
     * price is a double stored as set, with no rounding or sign check.
     */
    private double price;
    /**
     * type is a bare int; nothing here limits it to particular values or maps it to a label.
     */
    private int type;

    public String getCompanyId() {
        return this.companyId;
    }

    public String getCompanyImg() {
        return this.companyImg;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public double getPrice() {
        return this.price;
    }

    public int getType() {
        return this.type;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }
}

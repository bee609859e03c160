/*
 * Holds one stock record: current and opening prices, a current quantity and capital, initial
 * price, quantity and fiscal values, and ids and names. Values are stored as given. Nothing
 * derives capital from price and quantity or compares quantity with initQuantity. toString lists
 * all twelve fields in declaration order.
 */
package com.pelvavik.baogu.entity;

public class StockBean {

    private double capital;
    private String code;
    /**
     * Kept as a String here, so it is compared and printed as text.
     */
    private String companyId;
    private String companyName;
    private String createTime;
    private double currentPrice;
    private String id;
    private int initFiscal;
    private double initPrice;
    private int initQuantity;
    private double openingPrice;
    private int quantity;

    public double getCapital() {
        return capital;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getId() {
        return id;
    }

    public int getInitFiscal() {
        return initFiscal;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public int getInitQuantity() {
        return initQuantity;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitFiscal(int initFiscal) {
        this.initFiscal = initFiscal;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Builds a one-line text: string fields are wrapped in single quotes and numbers are not, so
     * capital 1.5 and code "X" begin the output as StockBean{capital=1.5, code='X'. Doubles use
     * Java's default conversion, so 2 prints as 2.0. A null string prints as 'null', which looks
     * the same as the text "null".
     */
    @Override
    public String toString() {
        return "StockBean{" +
                "capital=" + capital +
                ", code='" + code + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", currentPrice=" + currentPrice +
                ", id='" + id + '\'' +
                ", initFiscal=" + initFiscal +
                ", initPrice=" + initPrice +
                ", initQuantity=" + initQuantity +
                ", openingPrice=" + openingPrice +
                ", quantity=" + quantity +
                '}';
    }
}

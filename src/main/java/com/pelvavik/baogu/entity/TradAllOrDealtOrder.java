/*
 * Describes one trade order as fourteen mutable fields, each with a plain getter and setter, plus
 * a toString that prints them all in declaration order. Amount, price and number are stored
 * separately and nothing here derives one from the others, so amount does not follow when price or
 * number change. Unset doubles and ints read 0 and unset Strings read null.
 */
package com.pelvavik.baogu.entity;

public class TradAllOrDealtOrder {

    private double amount;//金额
    private String buyerMemberId;//买家ID
    private String buyerOrderId;//买方需要订单ID
    /**
     * companyId is a String here, unlike the int companyId in Task and WorkCompany, so values
     * cannot be compared across those types without conversion.
     */
    private String companyId;//公司ID
    private String companyName;//公司名称
    private String createTime;//创建时间
    /**
     * fiscalNumber defaults to 0 when unset, which cannot be told apart from a period explicitly
     * set to 0.
     */
    private int fiscalNumber;//第N期
    private String id;//订单ID
    private int number;//交易数量
    private double price;//单价
    private String sellerMemberId;//卖家ID
    private String sellerOrderId;//卖方挂单ID
    /**
     * type is an int code that this class stores and prints but never interprets.
     */
    private String sharesId;
    private int type;


    public double getAmount() {
        return amount;
    }

    public String getBuyerMemberId() {
        return buyerMemberId;
    }

    public String getBuyerOrderId() {
        return buyerOrderId;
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

    public int getFiscalNumber() {
        return fiscalNumber;
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getSellerMemberId() {
        return sellerMemberId;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getSharesId() {
        return sharesId;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuyerMemberId(String buyerMemberId) {
        this.buyerMemberId = buyerMemberId;
    }

    public void setBuyerOrderId(String buyerOrderId) {
        this.buyerOrderId = buyerOrderId;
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

    public void setFiscalNumber(int fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSellerMemberId(String sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public void setSharesId(String sharesId) {
        this.sharesId = sharesId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * toString wraps each String field in single quotes and prints numbers bare, so a null String
     * appears as 'null' inside quotes, and a double such as 12.5 prints as 12.5 while 12 prints as
     * 12.0.
     */
    @Override
    public String toString() {
        return "TradAllOrDealtOrder{" +
                "amount=" + amount +
                ", buyerMemberId='" + buyerMemberId + '\'' +
                ", buyerOrderId='" + buyerOrderId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fiscalNumber=" + fiscalNumber +
                ", id='" + id + '\'' +
                ", number=" + number +
                ", price=" + price +
                ", sellerMemberId='" + sellerMemberId + '\'' +
                ", sellerOrderId='" + sellerOrderId + '\'' +
                ", sharesId='" + sharesId + '\'' +
                ", type=" + type +
                '}';
    }
}

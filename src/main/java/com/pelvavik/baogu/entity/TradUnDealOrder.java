/*
 * Describes one open order as sixteen mutable fields with plain getters and setters and a toString
 * that prints all of them in declaration order. The quantity fields initNumber, cancelNumber and
 * transactionNumber are set independently, and amount is not derived from price or any quantity,
 * so nothing here keeps them consistent and each must be set on its own.
 */
package com.pelvavik.baogu.entity;

public class TradUnDealOrder {

    private double amount;
    private int cancelNumber; //取消的数量
    /**
     * companyId is a String here, as in TradAllOrDealtOrder.
     */
    private String companyId;
    private String companyName;
    /**
     * createDate and createTime are two separate Strings; neither is parsed or derived from the
     * other, so either can be null while the other is set.
     */
    private String createDate;//创建时间
    private String createTime;
    private int fiscalNumber;//第几期
    private String id;//挂单ID
    /**
     * Like every int here, initNumber reads 0 until a setter runs.
     */
    private int initNumber;
    private String memberId;//用户ID
    private double price;//单价
    private String sharesId;
    /**
     * sharesSurplusTime is kept as a String, so any countdown or arithmetic on it needs parsing
     * outside this class.
     */
    private String sharesSurplusTime;//剩余时间
    /**
     * state and type are int codes that this class stores and prints but never checks, so any int,
     * including a negative one, is accepted.
     */
    private int state; // 状态
    private int transactionNumber;//交易数量
    private int type;

    public double getAmount() {
        return amount;
    }

    public int getCancelNumber() {
        return cancelNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateDate() {
        return createDate;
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

    public int getInitNumber() {
        return initNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public double getPrice() {
        return price;
    }

    public String getSharesId() {
        return sharesId;
    }

    public String getSharesSurplusTime() {
        return sharesSurplusTime;
    }

    public int getState() {
        return state;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public void setInitNumber(int initNumber) {
        this.initNumber = initNumber;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSharesId(String sharesId) {
        this.sharesId = sharesId;
    }

    public void setSharesSurplusTime(String sharesSurplusTime) {
        this.sharesSurplusTime = sharesSurplusTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * toString wraps String fields in single quotes and prints ints and doubles bare; a null
     * memberId, for example, prints as memberId='null'.
     */
    @Override
    public String toString() {
        return "TradUnDealOrder{" +
                "amount=" + amount +
                ", cancelNumber=" + cancelNumber +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fiscalNumber=" + fiscalNumber +
                ", id='" + id + '\'' +
                ", initNumber=" + initNumber +
                ", memberId='" + memberId + '\'' +
                ", price=" + price +
                ", sharesId='" + sharesId + '\'' +
                ", sharesSurplusTime='" + sharesSurplusTime + '\'' +
                ", state=" + state +
                ", transactionNumber=" + transactionNumber +
                ", type=" + type +
                '}';
    }
}

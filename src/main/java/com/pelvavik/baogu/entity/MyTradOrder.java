/*
 * Describes one trade order as 23 flat fields, each with a getter and setter placed in pairs in
 * field order, and no other behaviour. Amounts and prices are doubles, counts are ints, and
 * identifiers and times are Strings. The bean relates none of them, so every value reads back
 * exactly as last set: 0 or 0.0 for unset numbers and null for unset Strings.
 */
package com.pelvavik.baogu.entity;

public class MyTradOrder {
    /**
     * amount, discount and payAmount are three separately stored doubles; with amount 100.0 and
     * discount 0.8 set, payAmount still reads 0.0 until setPayAmount is called.
     */
    private double amount;
    /**
     * cancelNumber, initNumber, transactionNumber and fiscalNumber are independent ints; nothing
     * enforces that the cancelled and transacted counts stay within initNumber or add up to it.
     */
    private int cancelNumber;
    private int closeType;
    private String companyId;
    private String companyName;
    /**
     * createDate and createTime are separate Strings held verbatim; no parsing or format check
     * happens here, and either may be null.
     */
    private String createDate;
    private String createTime;
    private double discount;
    private int fiscalNumber;
    private String id;
    private int initNumber;
    private int kamiNum;
    private String memberExchangeId;
    private String memberId;
    /**
     * orderType, closeType, state and type are four separate int codes with no values defined in
     * this class; each reads 0 when unset.
     */
    private int orderType;
    private double payAmount;
    private double price;
    private String sharesId;
    /**
     * Kept as an unparsed String like the other time fields, so comparing two values would compare
     * text rather than time.
     */
    private String sharesSurplusTime;
    private int state;
    private int transactionNumber;
    /**
     * Stored apart from price; setting one never changes the other.
     */
    private double transactionPrice;
    private int type;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCancelNumber() {
        return cancelNumber;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getFiscalNumber() {
        return fiscalNumber;
    }

    public void setFiscalNumber(int fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInitNumber() {
        return initNumber;
    }

    public void setInitNumber(int initNumber) {
        this.initNumber = initNumber;
    }

    public int getKamiNum() {
        return kamiNum;
    }

    public void setKamiNum(int kamiNum) {
        this.kamiNum = kamiNum;
    }

    public String getMemberExchangeId() {
        return memberExchangeId;
    }

    public void setMemberExchangeId(String memberExchangeId) {
        this.memberExchangeId = memberExchangeId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSharesId() {
        return sharesId;
    }

    public void setSharesId(String sharesId) {
        this.sharesId = sharesId;
    }

    public String getSharesSurplusTime() {
        return sharesSurplusTime;
    }

    public void setSharesSurplusTime(String sharesSurplusTime) {
        this.sharesSurplusTime = sharesSurplusTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds a single ranking row general enough for both members and companies. It declares, with the
 * same name and type, every field of RankCompanyIncomeInfo, RankCompanyPriceInfo,
 * RankCompanyValueInfo, RankMemberIncomeInfo and RankMemberIncomeRateInfo, but has no item type
 * and no adapter interface. Any of those row types can therefore be copied out of one instance by
 * matching names.
 */
package com.pelvavik.baogu.entity;

public class RankDataInfo {
    /**
     * companyId : 公司id
     * head : 头像
     * headCode : 头像比对码
     * income : 总收益
     * memberId : 会员id
     * name : 昵称
     * rank : 排名
     * roe :收益率
     */

    private String companyId;
    /**
     * Follow and upDownQuota are ints that read 0 when unset, the same as a real zero.
     */
    private int follow;
    private String head;
    private String headCode;
    private double income;
    private String memberId;
    private String name;
    private int rank;
    private double roe;

    private int upDownQuota;  //排名的涨跌

    /**
     * These four shares fields appear among the row classes only in the company price and value
     * rows. The double ones read 0.0 when unset.
     */
    private  double sharesAssets;
    private String sharesCode;//股票代码
    private double sharesCurrentPrice;// 当前股价
    private  double sharesUpDownQuota;//涨跌额

    /**
     * Getters and setters are bare field access with no checks, so nulls and negative ranks pass
     * through unchanged.
     */
    public String getCompanyId() {
        return companyId;
    }

    public int getFollow() {
        return follow;
    }

    public String getHead() {
        return head;
    }

    public String getHeadCode() {
        return headCode;
    }

    public double getIncome() {
        return income;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public double getRoe() {
        return roe;
    }

    public double getSharesAssets() {
        return sharesAssets;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public double getSharesCurrentPrice() {
        return sharesCurrentPrice;
    }

    public double getSharesUpDownQuota() {
        return sharesUpDownQuota;
    }

    public int getUpDownQuota() {
        return upDownQuota;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRoe(double roe) {
        this.roe = roe;
    }

    public void setSharesAssets(double sharesAssets) {
        this.sharesAssets = sharesAssets;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }

    public void setSharesCurrentPrice(double sharesCurrentPrice) {
        this.sharesCurrentPrice = sharesCurrentPrice;
    }

    public void setSharesUpDownQuota(double sharesUpDownQuota) {
        this.sharesUpDownQuota = sharesUpDownQuota;
    }

    public void setUpDownQuota(int upDownQuota) {
        this.upDownQuota = upDownQuota;
    }
}

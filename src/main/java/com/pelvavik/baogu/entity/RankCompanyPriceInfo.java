/*
 * Holds one row of a company share-price ranking for a multi-type list adapter. The row carries
 * the company identity, share code, current price and price change, plus its rank and rank change,
 * each with a getter and setter.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankCompanyPriceInfo extends QuickMultipleEntity implements MultiItemEntity {
    private String companyId;
    private int follow;
    private String head;
    private String name;
    private int rank; // 排名
    private String sharesCode;// 股权代码
    private double sharesCurrentPrice;// 当前股价
    /**
     * Two kinds of change sit side by side here. This one is a double amount on the price, while
     * upDownQuota below is an int change in rank, so the two differ in type as well as meaning.
     */
    private double sharesUpDownQuota;// 涨跌额

    private int upDownQuota;  //排名的涨跌

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the fixed type 6, which no other class in these files returns, so this row keeps its
     * own layout slot unless the value is changed to collide with another.
     */
    @Override
    public int getItemType() {
        return 6;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }

    public double getSharesCurrentPrice() {
        return sharesCurrentPrice;
    }

    public void setSharesCurrentPrice(double sharesCurrentPrice) {
        this.sharesCurrentPrice = sharesCurrentPrice;
    }

    public double getSharesUpDownQuota() {
        return sharesUpDownQuota;
    }

    public void setSharesUpDownQuota(double sharesUpDownQuota) {
        this.sharesUpDownQuota = sharesUpDownQuota;
    }

    public int getUpDownQuota() {
        return upDownQuota;
    }

    public void setUpDownQuota(int upDownQuota) {
        this.upDownQuota = upDownQuota;
    }
}

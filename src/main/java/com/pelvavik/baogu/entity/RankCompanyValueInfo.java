/*
 * Holds one row of a company value ranking for a multi-type list adapter, pairing the company's
 * identity and share code with its sharesAssets figure and rank.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankCompanyValueInfo extends QuickMultipleEntity implements MultiItemEntity {
    private String companyId; // 公司id
    private int follow;
    private String head; // 公司头像
    private String name;// 公司名称
    private int rank;//名次
    /**
     * Unlike RankCompanyIncomeInfo and RankCompanyPriceInfo, this class has no upDownQuota, so a
     * value row carries no rank change.
     */
    private double sharesAssets;
    private String sharesCode;// 股权代码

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
     * Returns the fixed type 5, distinct from the 3 and 6 the other company rows use, so the
     * adapter can pick a layout for value rows alone.
     */
    @Override
    public int getItemType() {
        return 5;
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

    public double getSharesAssets() {
        return sharesAssets;
    }

    public void setSharesAssets(double sharesAssets) {
        this.sharesAssets = sharesAssets;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }
}

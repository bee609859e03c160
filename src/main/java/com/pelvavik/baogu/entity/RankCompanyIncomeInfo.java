/*
 * Holds one row of a company income ranking for a multi-type list adapter from
 * BaseRecyclerViewAdapterHelper. It has plain fields with getters and setters, plus a fixed item
 * type that tells the adapter which layout to use.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankCompanyIncomeInfo extends QuickMultipleEntity implements MultiItemEntity {
    private String companyId; // 公司id
    private int follow;
    private String head; // 公司头像
    private double income;// 收益
    private String name;// 公司名称
    private int rank;//名次
    private int upDownQuota;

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

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    /**
     * Always returns 3, the same value RankMemberIncomeInfo and RankMemberIncomeRateInfo return,
     * so an adapter keyed on item type treats all three alike.
     */
    @Override
    public int getItemType() {
        return 3;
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

    public int getUpDownQuota() {
        return upDownQuota;
    }

    public void setUpDownQuota(int upDownQuota) {
        this.upDownQuota = upDownQuota;
    }
}

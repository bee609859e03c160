/*
 * Holds one row of a member income ranking for a multi-type list adapter. The row carries member
 * identity, head and its headCode, income, rank and rank change, with getters and setters.
 */
package com.pelvavik.baogu.entity;

public class RankMemberIncomeInfo   extends QuickMultipleEntity {
    private int follow;
    private String head;
    private String headCode;
    private double income;
    private String memberId;
    private String name;
    private int rank;
    private int upDownQuota;  //排名的涨跌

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

    public String getHeadCode() {
        return headCode;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    /**
     * Returns 3, the same as RankCompanyIncomeInfo, so member and company income rows share one
     * item type.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

/*
 * Holds one row of a member return-rate ranking for a multi-type list adapter. It carries roe in
 * place of income, alongside the identity, rank and rank-change fields the income row has.
 */
package com.pelvavik.baogu.entity;

public class RankMemberIncomeRateInfo extends QuickMultipleEntity {

    private int follow;
    private String head;
    private String headCode;   //头像比对码
    private String memberId;
    private String name;
    private int rank;
    /**
     * Double rate with no scaling applied in this class, returned exactly as set.
     */
    private double roe;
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

    /**
     * Also returns 3, so a multi-type adapter cannot tell this row from a member or company income
     * row by type alone.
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

    public double getRoe() {
        return roe;
    }

    public void setRoe(double roe) {
        this.roe = roe;
    }

    public int getUpDownQuota() {
        return upDownQuota;
    }

    public void setUpDownQuota(int upDownQuota) {
        this.upDownQuota = upDownQuota;
    }
}

/*
 * Holds one member's income and roe, each with its rank, for the cur, pre and tod groups, plus
 * memberId, head and name, as a mutable bean. Every metric is an amount paired with an int rank
 * under the same prefix, so curMemIncome goes with curMemIncomeRank, and likewise for all six
 * pairs.
 */
package com.pelvavik.baogu.entity;

public class RankCurrMemberRankDataInfo {

    /**
     * Unlike Rank.MyPlayer, which tracks assets and income under currNum and preNum, this class
     * tracks income and roe under cur and pre. Neither can be filled from the other by field name.
     */
    private double curMemIncome;
    private int curMemIncomeRank;
    /**
     * Roe is stored as a raw double with no scaling in this class, so any percent formatting is up
     * to the caller.
     */
    private double curMemRoe;
    private int curMemRoeRank;
    private String head;
    private String memberId;
    private String name;
    private double preMemIncome;
    private int preMemIncomeRank;
    private double preMemRoe;
    private int preMemRoeRank;
    private double todMemIncome;
    private int todMemIncomeRank;
    private double todMemRoe;
    private int todMemRoeRank;

    /**
     * Amounts and ranks are primitives, so unset values read 0.0 and 0 rather than null, and a
     * rank of 0 can mean the value was never set.
     */
    public double getCurMemIncome() {
        return curMemIncome;
    }

    public int getCurMemIncomeRank() {
        return curMemIncomeRank;
    }

    public double getCurMemRoe() {
        return curMemRoe;
    }

    public int getCurMemRoeRank() {
        return curMemRoeRank;
    }

    public String getHead() {
        return head;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public double getPreMemIncome() {
        return preMemIncome;
    }

    public int getPreMemIncomeRank() {
        return preMemIncomeRank;
    }

    public double getPreMemRoe() {
        return preMemRoe;
    }

    public int getPreMemRoeRank() {
        return preMemRoeRank;
    }

    public double getTodMemIncome() {
        return todMemIncome;
    }

    public int getTodMemIncomeRank() {
        return todMemIncomeRank;
    }

    public double getTodMemRoe() {
        return todMemRoe;
    }

    public int getTodMemRoeRank() {
        return todMemRoeRank;
    }

    public void setCurMemIncome(double curMemIncome) {
        this.curMemIncome = curMemIncome;
    }

    public void setCurMemIncomeRank(int curMemIncomeRank) {
        this.curMemIncomeRank = curMemIncomeRank;
    }

    public void setCurMemRoe(double curMemRoe) {
        this.curMemRoe = curMemRoe;
    }

    public void setCurMemRoeRank(int curMemRoeRank) {
        this.curMemRoeRank = curMemRoeRank;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreMemIncome(double preMemIncome) {
        this.preMemIncome = preMemIncome;
    }

    public void setPreMemIncomeRank(int preMemIncomeRank) {
        this.preMemIncomeRank = preMemIncomeRank;
    }

    public void setPreMemRoe(double preMemRoe) {
        this.preMemRoe = preMemRoe;
    }

    public void setPreMemRoeRank(int preMemRoeRank) {
        this.preMemRoeRank = preMemRoeRank;
    }

    public void setTodMemIncome(double todMemIncome) {
        this.todMemIncome = todMemIncome;
    }

    public void setTodMemIncomeRank(int todMemIncomeRank) {
        this.todMemIncomeRank = todMemIncomeRank;
    }

    public void setTodMemRoe(double todMemRoe) {
        this.todMemRoe = todMemRoe;
    }

    public void setTodMemRoeRank(int todMemRoeRank) {
        this.todMemRoeRank = todMemRoeRank;
    }

}

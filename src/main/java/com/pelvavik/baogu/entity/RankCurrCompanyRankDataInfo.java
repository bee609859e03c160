/*
 * Holds one company's income figures and ranks for three groups, cur, pre and tod, together with
 * its id, head and name. It is a mutable bean with plain getters and setters.
 */
package com.pelvavik.baogu.entity;

public class RankCurrCompanyRankDataInfo {

    /**
     * Covers the same data as Rank.MyCompany but adds companyId. It names the first two groups cur
     * and pre rather than currNum and preNum, so copying between the two classes by matching field
     * names moves only head, name and the tod pair.
     */
    private String companyId;
    /**
     * Income and rank come in pairs. A rank is an int and reads 0 when never set, which a caller
     * cannot tell apart from a value actually sent as 0.
     */
    private double curCompIncome;
    private int curCompIncomeRank;
    private String head;
    private String name;
    private double preCompIncome;
    private int preCompIncomeRank;
    private double todCompIncome;
    private int todCompIncomeRank;

    public String getCompanyId() {
        return companyId;
    }

    public double getCurCompIncome() {
        return curCompIncome;
    }

    public int getCurCompIncomeRank() {
        return curCompIncomeRank;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public double getPreCompIncome() {
        return preCompIncome;
    }

    public int getPreCompIncomeRank() {
        return preCompIncomeRank;
    }

    public double getTodCompIncome() {
        return todCompIncome;
    }

    public int getTodCompIncomeRank() {
        return todCompIncomeRank;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCurCompIncome(double curCompIncome) {
        this.curCompIncome = curCompIncome;
    }

    public void setCurCompIncomeRank(int curCompIncomeRank) {
        this.curCompIncomeRank = curCompIncomeRank;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreCompIncome(double preCompIncome) {
        this.preCompIncome = preCompIncome;
    }

    public void setPreCompIncomeRank(int preCompIncomeRank) {
        this.preCompIncomeRank = preCompIncomeRank;
    }

    public void setTodCompIncome(double todCompIncome) {
        this.todCompIncome = todCompIncome;
    }

    public void setTodCompIncomeRank(int todCompIncomeRank) {
        this.todCompIncomeRank = todCompIncomeRank;
    }
}

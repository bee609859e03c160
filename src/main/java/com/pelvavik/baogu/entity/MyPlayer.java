/*
 * Holds a player's profile and ranking figures as plain fields: identity, balance and a
 * first-login flag, then an income and an assets figure, each with a rank, for three periods.
 * Amounts are doubles and ranks are ints. Nothing derives a rank from an amount or checks any
 * value, so the bean reflects only what was set, and toString prints every field in declaration
 * order.
 */
package com.pelvavik.baogu.entity;

/**
 * 说明：玩家实体类
 */
public class MyPlayer {
    /**
     * 玩家id
     */
    private int playerId;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像
     */
    private String head;
    /**
     * 余额
     */
    private double money;

    /**
     * An int rather than a boolean, and no code here gives meaning to particular values, so any
     * int is accepted.
     */
    private int isFirstLogin;
    /**
     * 今日收益
     */
    private double todPlayerIncome;

    /**
     * 今日收益排名
     */
    private int todPlayerIncomeRank;

    /**
     * 今日资产
     */
    private double todPlayerAssets;
    /**
     * 今日资产排名
     */
    private int todPlayerAssetsRank;
    /**
     * 本期总收益
     */
    private double currNumPlayerIncome;
    /**
     * 本期总收益排名
     */
    private int currNumPlayerIncomeRank;
    /**
     * 本期总资产
     */
    private double currNumPlayerAssets;
    /**
     * 本期总资产排名
     */
    private int currNumPlayerAssetsRank;
    /**
     * 上期总收益
     */
    private double preNumPlayerIncome;
    /**
     * 上期总收益排名
     */
    private int preNumPlayerIncomeRank;
    /**
     * 上期总资产
     */
    private double preNumPlayerAssets;
    /**
     * 上期总资产排名
     */
    private int preNumPlayerAssetsRank;

    public double getCurrNumPlayerAssets() {
        return currNumPlayerAssets;
    }

    /**
     * Ranks are stored apart from amounts, so changing currNumPlayerAssets does not update this
     * value.
     */
    public int getCurrNumPlayerAssetsRank() {
        return currNumPlayerAssetsRank;
    }

    public double getCurrNumPlayerIncome() {
        return currNumPlayerIncome;
    }

    public int getCurrNumPlayerIncomeRank() {
        return currNumPlayerIncomeRank;
    }

    public String getHead() {
        return head;
    }

    /**
     * Returns the raw int, not a boolean; callers compare it to values themselves.
     */
    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    /**
     * A double, so an amount such as 0.1 is held approximately, and sums of many amounts can show
     * rounding in their last digits.
     */
    public double getMoney() {
        return money;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public double getPreNumPlayerAssets() {
        return preNumPlayerAssets;
    }

    public int getPreNumPlayerAssetsRank() {
        return preNumPlayerAssetsRank;
    }

    public double getPreNumPlayerIncome() {
        return preNumPlayerIncome;
    }

    public int getPreNumPlayerIncomeRank() {
        return preNumPlayerIncomeRank;
    }

    public double getTodPlayerAssets() {
        return todPlayerAssets;
    }

    public int getTodPlayerAssetsRank() {
        return todPlayerAssetsRank;
    }

    public double getTodPlayerIncome() {
        return todPlayerIncome;
    }

    public int getTodPlayerIncomeRank() {
        return todPlayerIncomeRank;
    }

    public void setCurrNumPlayerAssets(double currNumPlayerAssets) {
        this.currNumPlayerAssets = currNumPlayerAssets;
    }

    public void setCurrNumPlayerAssetsRank(int currNumPlayerAssetsRank) {
        this.currNumPlayerAssetsRank = currNumPlayerAssetsRank;
    }

    public void setCurrNumPlayerIncome(double currNumPlayerIncome) {
        this.currNumPlayerIncome = currNumPlayerIncome;
    }

    public void setCurrNumPlayerIncomeRank(int currNumPlayerIncomeRank) {
        this.currNumPlayerIncomeRank = currNumPlayerIncomeRank;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setPreNumPlayerAssets(double preNumPlayerAssets) {
        this.preNumPlayerAssets = preNumPlayerAssets;
    }

    public void setPreNumPlayerAssetsRank(int preNumPlayerAssetsRank) {
        this.preNumPlayerAssetsRank = preNumPlayerAssetsRank;
    }

    public void setPreNumPlayerIncome(double preNumPlayerIncome) {
        this.preNumPlayerIncome = preNumPlayerIncome;
    }

    public void setPreNumPlayerIncomeRank(int preNumPlayerIncomeRank) {
        this.preNumPlayerIncomeRank = preNumPlayerIncomeRank;
    }

    public void setTodPlayerAssets(double todPlayerAssets) {
        this.todPlayerAssets = todPlayerAssets;
    }

    public void setTodPlayerAssetsRank(int todPlayerAssetsRank) {
        this.todPlayerAssetsRank = todPlayerAssetsRank;
    }

    public void setTodPlayerIncome(double todPlayerIncome) {
        this.todPlayerIncome = todPlayerIncome;
    }

    public void setTodPlayerIncomeRank(int todPlayerIncomeRank) {
        this.todPlayerIncomeRank = todPlayerIncomeRank;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order and wraps string fields in single quotes; a
        // null nickName or head prints as null without error. Numbers use Java's default
        // formatting, so money 12.5 prints as money=12.5, while 100000000.0 prints as money=1.0E8.
        return "MyPlayer{" + "playerId=" + playerId + ", nickName='" + nickName + '\'' + ", head='" + head + '\'' + ", money=" + money + ", isFirstLogin=" + isFirstLogin + ", todPlayerIncome=" + todPlayerIncome + ", todPlayerIncomeRank=" + todPlayerIncomeRank + ", todPlayerAssets=" + todPlayerAssets + ", todPlayerAssetsRank=" + todPlayerAssetsRank + ", currNumPlayerIncome=" + currNumPlayerIncome + ", currNumPlayerIncomeRank=" + currNumPlayerIncomeRank + ", currNumPlayerAssets=" + currNumPlayerAssets + ", currNumPlayerAssetsRank=" + currNumPlayerAssetsRank + ", preNumPlayerIncome=" + preNumPlayerIncome + ", preNumPlayerIncomeRank=" + preNumPlayerIncomeRank + ", preNumPlayerAssets=" + preNumPlayerAssets + ", preNumPlayerAssetsRank=" + preNumPlayerAssetsRank + '}';
    }
}

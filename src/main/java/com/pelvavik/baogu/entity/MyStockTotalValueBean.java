/*
 * Holds two aggregate figures about a stock holding, a double total and an int count, with plain
 * accessors and a toString printing both.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * @Description 我的股票持仓总值
 */
public class MyStockTotalValueBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * renaming a field changes it and stops older serialized forms from reading back.
     */
    private double myTotalShares;
    private int sharesNum;

    public double getMyTotalShares() {
        return myTotalShares;
    }

    public void setMyTotalShares(double myTotalShares) {
        this.myTotalShares = myTotalShares;
    }

    public int getSharesNum() {
        return sharesNum;
    }

    public void setSharesNum(int sharesNum) {
        this.sharesNum = sharesNum;
    }

    @Override
    public String toString() {
        return "MyStockTotalValueBean{" +
                "myTotalShares=" + myTotalShares +
                ", sharesNum=" + sharesNum +
                '}';
    }
}

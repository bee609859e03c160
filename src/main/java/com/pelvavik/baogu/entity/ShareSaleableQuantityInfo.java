/*
 * Holds three share quantities with plain accessors. The class is Serializable, and because every
 * field is a primitive, default serialization writes all three values.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class ShareSaleableQuantityInfo implements Serializable {

    private int canSellSharesNum;
    /**
     * myTotalShares is a double while the other two quantities are ints; nothing here relates or
     * compares the three values.
     */
    private double myTotalShares;
    private int sharesNum;

    public int getCanSellSharesNum() {
        return this.canSellSharesNum;
    }

    public double getMyTotalShares() {
        return this.myTotalShares;
    }

    public int getSharesNum() {
        return this.sharesNum;
    }

    public void setCanSellSharesNum(int canSellSharesNum) {
        this.canSellSharesNum = canSellSharesNum;
    }

    public void setMyTotalShares(double myTotalShares) {
        this.myTotalShares = myTotalShares;
    }

    public void setSharesNum(int sharesNum) {
        this.sharesNum = sharesNum;
    }
}

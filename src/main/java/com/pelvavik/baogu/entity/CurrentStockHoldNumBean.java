/*
 * Keeps a snapshot of a holder's share count and sellable share count, copied from a
 * ShareSaleableQuantityInfo when the object is built.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class CurrentStockHoldNumBean implements Serializable {

    private int sharesNum;//当前持股数量
    private int canSellSharesNum;//可卖股数

    /**
     * Reads both counts once. A null info throws NullPointerException, and later changes to info
     * are not reflected here.
     */
    public CurrentStockHoldNumBean(ShareSaleableQuantityInfo info) {
        this.sharesNum = info.getSharesNum();
        this.canSellSharesNum = info.getCanSellSharesNum();
    }

    public int getCanSellSharesNum() {
        return canSellSharesNum;
    }

    public int getSharesNum() {
        return sharesNum;
    }

    public void setCanSellSharesNum(int canSellSharesNum) {
        this.canSellSharesNum = canSellSharesNum;
    }

    public void setSharesNum(int sharesNum) {
        this.sharesNum = sharesNum;
    }
}

/*
 * Holds one wallet record as three double balances and two String ids, with plain getters, setters
 * and a toString. It implements Serializable so instances can be written with Java object
 * serialization; every field is a primitive or a String.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class WalletBean implements Serializable {
    /**
     * freezeGold, gold and productGold are independent doubles; no code here sums them or keeps
     * one within another, so any total must be computed by the caller.
     */
    private double freezeGold;
    private double gold;
    private String id;
    private String memberId;
    private double productGold;

    public double getFreezeGold() {
        return freezeGold;
    }

    public double getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public double getProductGold() {
        return productGold;
    }

    public void setFreezeGold(double freezeGold) {
        this.freezeGold = freezeGold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductGold(double productGold) {
        this.productGold = productGold;
    }

    @Override
    public String toString() {
        return "WalletBean{" +
                "freezeGold=" + freezeGold +
                ", gold=" + gold +
                ", id='" + id + '\'' +
                ", memberId='" + memberId + '\'' +
                ", productGold=" + productGold +
                '}';
    }
}

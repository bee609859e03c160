/*
 * One person in a collect list: member identity and image, collected gold, founder id and a follow
 * flag.
 */
package com.pelvavik.baogu.entity;

public class CollectPersonBean {

    private String memberId;
    private String memberName;
    private String memberImg;
    private double collectGold;
    private String founderId;
    private int ifFollow;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public double getCollectGold() {
        return collectGold;
    }

    public String getFounderId() {
        return founderId;
    }

    public int getIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }
}

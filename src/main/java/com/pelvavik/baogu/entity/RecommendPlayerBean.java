/*
 * Holds one recommended player entry: an assets amount, an int follow type, member identity and
 * image strings, and a list of RecommendCompanyHeadBean entries. Fields start at Java defaults
 * (null, 0, 0.0), and the accessors read and write them with no checks or copying.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐玩家
 */
public class RecommendPlayerBean implements Serializable {

    private double assets;
    /**
     * A raw int with no named values defined in this class; an unset instance reports 0.
     */
    private int followType;
    /**
     * The setter keeps the caller's list and the getter returns it, so both sides see later
     * changes. When it is null, toString prints headList=null; otherwise each entry prints through
     * its own toString as RecommendCompanyHeadBean{...}.
     */
    private ArrayList<RecommendCompanyHeadBean> headList;
    private String memberHeadCode;
    private String memberHeadImg;
    private String memberId;
    private String memberName;

    public double getAssets() {
        return assets;
    }

    public int getFollowType() {
        return followType;
    }

    public ArrayList<RecommendCompanyHeadBean> getHeadList() {
        return headList;
    }

    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setAssets(double assets) {
        this.assets = assets;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setHeadList(ArrayList<RecommendCompanyHeadBean> headList) {
        this.headList = headList;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public String toString() {
        return "RecommendPlayerBean{" +
                "assets=" + assets +
                ", followType=" + followType +
                ", headList=" + headList +
                ", memberHeadImg='" + memberHeadImg + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                '}';
    }
}

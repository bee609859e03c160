/*
 * Holds one recommendation entry that can carry a company, a member and a product model at the
 * same time, each set and read on its own, with an int recommendType beside them. Nothing here
 * ties the type value to which model is filled.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * 主页面推荐类
 */
public class MainRecommendBean implements Serializable {

    /**
     * Set explicitly to 0, the same as the int default, so a new bean reports type 0.
     */
    private int recommendType = 0;

    /**
     * Java serialization of this bean also writes these three objects, so each non-null one must
     * be Serializable or writeObject throws NotSerializableException.
     */
    private RecommendCompanyBean companyDetailModel;

    private RecommendPlayerBean memberRecommendModel;

    private RecommendProductBean productModel;

    public RecommendCompanyBean getCompanyDetailModel() {
        return companyDetailModel;
    }

    public RecommendPlayerBean getMemberRecommendModel() {
        return memberRecommendModel;
    }

    public RecommendProductBean getProductModel() {
        return productModel;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setCompanyDetailModel(RecommendCompanyBean companyDetailModel) {
        this.companyDetailModel = companyDetailModel;
    }

    public void setMemberRecommendModel(RecommendPlayerBean memberRecommendModel) {
        this.memberRecommendModel = memberRecommendModel;
    }

    public void setProductModel(RecommendProductBean productModel) {
        this.productModel = productModel;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    @Override
    public String toString() {
        return "MainRecommendBean{" +
                "recommendType=" + recommendType +
                ", companyDetailModel=" + companyDetailModel +
                ", memberRecommendModel=" + memberRecommendModel +
                ", productModel=" + productModel +
                '}';
    }


}

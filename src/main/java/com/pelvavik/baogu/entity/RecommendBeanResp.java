/*
 * Holds one recommendation response: a company model, a member model, a product page and an int
 * recommendType. It has getters, setters and a toString that prints all four.
 */
package com.pelvavik.baogu.entity;

public class RecommendBeanResp {
    private RecommendCompanyBean companyDetailModel;

    private RecommendPlayerBean memberRecommendModel;

    private RecommendProductBeanResp productPage;

    /**
     * Nothing in this class checks recommendType against the three model fields, so any of them
     * may be null whatever the type. Readers should null-check the field they use.
     */
    private int recommendType;

    public RecommendCompanyBean getCompanyDetailModel() {
        return companyDetailModel;
    }

    public RecommendPlayerBean getMemberRecommendModel() {
        return memberRecommendModel;
    }

    public RecommendProductBeanResp getProductPage() {
        return productPage;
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

    public void setProductPage(RecommendProductBeanResp productPage) {
        this.productPage = productPage;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    @Override
    public String toString() {
        // Unset models print as null rather than throwing, because StringBuilder.append(Object)
        // handles null.
        final StringBuilder sb = new StringBuilder("RecommendBeanResp{");
        sb.append("companyDetailModel=").append(companyDetailModel);
        sb.append(", memberRecommendModel=").append(memberRecommendModel);
        sb.append(", productPage=").append(productPage);
        sb.append(", recommendType=").append(recommendType);
        sb.append('}');
        return sb.toString();
    }
}

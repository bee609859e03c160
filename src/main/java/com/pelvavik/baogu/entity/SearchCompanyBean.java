/*
 * Carries one company entry as ten fields with plain getters and setters, and renders all of them
 * in toString for logging or debugging. String fields hold identifiers, names and a logo
 * reference; the doubles hold the numeric values. No method validates or derives a value, so unset
 * strings stay null and unset doubles stay 0.0.
 */
package com.pelvavik.baogu.entity;

public class SearchCompanyBean {
    private String code;
    private String companyId;
    /**
     * The four doubles are stored exactly as set; nothing here rounds them or computes one from
     * another.
     */
    private double currRatio;
    private double currentPrice;
    private String founderName;
    private String logo;
    private double marketValue;
    private String sharesId;
    private String sharesName;
    private double upDownQuota;
    /**
     * Getters hand back the stored values directly, with no copying or defaulting.
     */
    public String getCode() {
        return code;
    }
    public String getCompanyId() {
        return companyId;
    }
    public double getCurrRatio() {
        return currRatio;
    }
    public double getCurrentPrice() {
        return currentPrice;
    }
    public String getFounderName() {
        return founderName;
    }
    public String getLogo() {
        return logo;
    }
    public double getMarketValue() {
        return marketValue;
    }
    public String getSharesId() {
        return sharesId;
    }
    public String getSharesName() {
        return sharesName;
    }
    public double getUpDownQuota() {
        return upDownQuota;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public void setCurrRatio(double currRatio) {
        this.currRatio = currRatio;
    }
    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }
    public void setFounderName(String founderName) {
        this.founderName = founderName;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }
    public void setSharesId(String sharesId) {
        this.sharesId = sharesId;
    }
    public void setSharesName(String sharesName) {
        this.sharesName = sharesName;
    }
    public void setUpDownQuota(double upDownQuota) {
        this.upDownQuota = upDownQuota;
    }
    @Override
    public String toString() {
        // Each string field's line closes that field with a quote and then writes the label of the
        // next field. Reordering fields means moving both the value line and the label before it.
        StringBuilder builder = new StringBuilder("SearchCompanyBean{code='");
        builder.append(this.code).append('\'').append(", companyId='");
        builder.append(this.companyId).append('\'').append(", currRatio=");
        // Doubles print through Double.toString, so a currRatio set to 2 appears as 2.0 and a
        // value of 0.5 appears as 0.5.
        builder.append(this.currRatio);
        builder.append(", currentPrice=");
        builder.append(this.currentPrice);
        builder.append(", founderName='");
        builder.append(this.founderName).append('\'').append(", logo='");
        // marketValue is a double and is written without quotes, unlike the string fields around
        // it.
        builder.append(this.logo).append('\'').append(", marketValue=");
        builder.append(this.marketValue);
        builder.append(", sharesId='");
        builder.append(this.sharesId).append('\'').append(", sharesName='");
        builder.append(this.sharesName).append('\'').append(", upDownQuota=");
        // With only code set to "A1", the result begins SearchCompanyBean{code='A1',
        // companyId='null', currRatio=0.0, and ends with upDownQuota=0.0}.
        return builder.append(this.upDownQuota).append('}').toString();
    }
}

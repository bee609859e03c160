/*
 * Describes one entry in a market ranking list, with the same ten fields as SearchCompanyBean plus
 * a gold value. It reports item type 5 through getItemType, so a multi-type list adapter can tell
 * these rows apart from other kinds of row. The copy constructor builds an independent entry from
 * an existing one, and the remaining members are plain getters and setters.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Extends QuickMultipleEntity and also implements the library's MultiItemEntity, whose getItemType
 * is what multi-type adapters in that library read to choose a layout.
 */
public class SharesMarketRankInfo extends QuickMultipleEntity implements MultiItemEntity {

    private String code;
    private String companyId;
    private double currRatio;
    private double currentPrice;
    private String founderName;
    /**
     * gold is the one field this class has that SearchCompanyBean lacks.
     */
    private double gold;
    private String logo;
    private double marketValue;
    private String sharesId;
    private String sharesName;
    private double upDownQuota;

    /**
     * Leaves the strings null and the doubles 0.0.
     */
    public SharesMarketRankInfo() {
    }
    /**
     * Copies all eleven fields declared here through the source's getters; a null source throws
     * NullPointerException. The copy shares string references, which is harmless because Java
     * strings are immutable, and changing a double on the copy does not affect the source.
     */
    public SharesMarketRankInfo(SharesMarketRankInfo sharesMarketRankInfo) {
        this.code = sharesMarketRankInfo.getCode();
        this.companyId = sharesMarketRankInfo.getCompanyId();
        this.currRatio = sharesMarketRankInfo.getCurrRatio();
        this.currentPrice = sharesMarketRankInfo.getCurrentPrice();
        this.founderName = sharesMarketRankInfo.getFounderName();
        this.gold = sharesMarketRankInfo.getGold();
        this.logo = sharesMarketRankInfo.getLogo();
        this.marketValue = sharesMarketRankInfo.getMarketValue();
        this.sharesId = sharesMarketRankInfo.getSharesId();
        this.sharesName = sharesMarketRankInfo.getSharesName();
        this.upDownQuota = sharesMarketRankInfo.getUpDownQuota();
    }

    public String getCode() {
        return this.code;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public double getCurrRatio() {
        return this.currRatio;
    }

    public double getCurrentPrice() {
        return this.currentPrice;
    }

    public String getFounderName() {
        return this.founderName;
    }

    public double getGold() {
        return this.gold;
    }

    /**
     * Returns the constant 5 for every instance, whatever the field values are.
     */
    @Override
    public int getItemType() {
        return 5;
    }

    public String getLogo() {
        return this.logo;
    }

    public double getMarketValue() {
        return this.marketValue;
    }

    public String getSharesId() {
        return this.sharesId;
    }

    public String getSharesName() {
        return this.sharesName;
    }

    public double getUpDownQuota() {
        return this.upDownQuota;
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

    public void setGold(double gold) {
        this.gold = gold;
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
}

/*
 * Carries the full detail record of one company as a Serializable mutable bean. It is filled
 * either field by field through setters after the no-argument constructor, or in one step by
 * copying from a CompanyDetailInfo, and toString renders every field for logging. Only String and
 * primitive fields are declared, so default Java serialization covers the whole state. The copy
 * constructor takes 28 of the 31 fields; assetsRank, priceRank and sum are not copied and must be
 * set separately.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * Default serialization writes fields by name and type, so renaming or retyping a field changes
 * the serialized form, and instances written before such a change may not read back.
 */
public class CompanyDetailBean implements Serializable {

    private double assets;
    /**
     * After the copy constructor this reads 0, as does priceRank, and sum reads 0.0, until their
     * setters are called.
     */
    private int assetsRank;
    private String backgroundImg;
    private double capital;
    private String code;
    private String companyId;
    private String createTime;
    private double currRatio;
    /**
     * currRecruitmentNum and recruitmentNum are independent ints; no code here keeps one at or
     * below the other.
     */
    private int currRecruitmentNum;
    private double currentPrice;
    private String description;
    private double dropPrice;
    private String founder;
    private String founderId;
    private String founderImg;
    private double gold;
    private String headImg;
    private String id;
    /**
     * initPrice and openingPrice are separate values; neither is computed from the other here.
     */
    private double initPrice;
    private int initQuantity;
    private String name;
    private double openingPrice;
    private double perProfit;
    private int priceRank;
    /**
     * quantity and initQuantity are both copied, but nothing keeps them related after later setter
     * calls.
     */
    private int quantity;
    private int recruitmentNum;
    private double risePrice;
    private String sharesId;
    private int state;
    private double sum;
    private double upDownQuota;

    /**
     * Leaves every String null and every number 0 or 0.0; callers fill the fields through setters.
     */
    public CompanyDetailBean() {
    }

    /**
     * companyDetailInfo must not be null, because each field is read from it through a getter;
     * values are assigned as returned, with no check or conversion.
     */
    public CompanyDetailBean(CompanyDetailInfo companyDetailInfo) {
        this.assets = companyDetailInfo.getAssets();
        this.backgroundImg = companyDetailInfo.getBackgroundImg();
        this.capital = companyDetailInfo.getCapital();
        this.code = companyDetailInfo.getCode();
        this.companyId = companyDetailInfo.getCompanyId();
        this.createTime = companyDetailInfo.getCreateTime();
        this.currRatio = companyDetailInfo.getCurrRatio();
        this.currRecruitmentNum = companyDetailInfo.getCurrRecruitmentNum();
        this.currentPrice = companyDetailInfo.getCurrentPrice();
        this.description = companyDetailInfo.getDescription();
        // dropPrice, risePrice and upDownQuota are copied independently; nothing here derives one
        // from another or from currentPrice.
        this.dropPrice = companyDetailInfo.getDropPrice();
        this.founder = companyDetailInfo.getFounder();
        this.founderId = companyDetailInfo.getFounderId();
        this.founderImg = companyDetailInfo.getFounderImg();
        this.gold = companyDetailInfo.getGold();
        this.headImg = companyDetailInfo.getHeadImg();
        this.id = companyDetailInfo.getId();
        this.initPrice = companyDetailInfo.getInitPrice();
        this.initQuantity = companyDetailInfo.getInitQuantity();
        this.name = companyDetailInfo.getName();
        this.openingPrice = companyDetailInfo.getOpeningPrice();
        this.perProfit = companyDetailInfo.getPerProfit();
        this.quantity = companyDetailInfo.getQuantity();
        this.recruitmentNum = companyDetailInfo.getRecruitmentNum();
        this.risePrice = companyDetailInfo.getRisePrice();
        // sharesId and companyId are copied as separate values, and nothing here checks that they
        // relate to each other or to id.
        this.sharesId = companyDetailInfo.getSharesId();
        this.state = companyDetailInfo.getState();
        this.upDownQuota = companyDetailInfo.getUpDownQuota();
    }

    public double getAssets() {
        return assets;
    }

    public int getAssetsRank() {
        return assetsRank;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public double getCapital() {
        return capital;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getCurrRatio() {
        return currRatio;
    }

    public int getCurrRecruitmentNum() {
        return currRecruitmentNum;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getDescription() {
        return description;
    }

    public double getDropPrice() {
        return dropPrice;
    }

    public String getFounder() {
        return founder;
    }

    public String getFounderId() {
        return founderId;
    }

    public String getFounderImg() {
        return founderImg;
    }

    public double getGold() {
        return gold;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public int getInitQuantity() {
        return initQuantity;
    }

    public String getName() {
        return name;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public double getPerProfit() {
        return perProfit;
    }

    public int getPriceRank() {
        return priceRank;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRecruitmentNum() {
        return recruitmentNum;
    }

    public double getRisePrice() {
        return risePrice;
    }

    public String getSharesId() {
        return sharesId;
    }

    public int getState() {
        return state;
    }

    public double getSum() {
        return sum;
    }

    public double getUpDownQuota() {
        return upDownQuota;
    }

    /**
     * Setters store values as given with no range checks, so negative prices or quantities are
     * accepted.
     */
    public void setAssets(double assets) {
        this.assets = assets;
    }

    public void setAssetsRank(int assetsRank) {
        this.assetsRank = assetsRank;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrRatio(double currRatio) {
        this.currRatio = currRatio;
    }

    public void setCurrRecruitmentNum(int currRecruitmentNum) {
        this.currRecruitmentNum = currRecruitmentNum;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDropPrice(double dropPrice) {
        this.dropPrice = dropPrice;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public void setFounderId(String founderId) {
        this.founderId = founderId;
    }

    public void setFounderImg(String founderImg) {
        this.founderImg = founderImg;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    public void setInitQuantity(int initQuantity) {
        this.initQuantity = initQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public void setPerProfit(double perProfit) {
        this.perProfit = perProfit;
    }

    public void setPriceRank(int priceRank) {
        this.priceRank = priceRank;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRecruitmentNum(int recruitmentNum) {
        this.recruitmentNum = recruitmentNum;
    }

    public void setRisePrice(double risePrice) {
        this.risePrice = risePrice;
    }

    public void setSharesId(String sharesId) {
        this.sharesId = sharesId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public void setUpDownQuota(double upDownQuota) {
        this.upDownQuota = upDownQuota;
    }

    @Override
    public String toString() {
        // Lists all 31 fields in declaration order, including the three the copy constructor
        // skips, so a zero shown there may mean the field was never set.
        final StringBuilder sb = new StringBuilder("CompanyDetailBean{");
        // Doubles go through Double.toString, which switches to scientific notation at 10^7 and
        // above: assets of 12345678.0 prints as assets=1.2345678E7.
        sb.append("assets=").append(assets);
        sb.append(", assetsRank=").append(assetsRank);
        // String fields are wrapped in single quotes, and a null String is appended as the text
        // null, so name='null' can mean either a null field or the literal word.
        sb.append(", backgroundImg='").append(backgroundImg).append('\'');
        sb.append(", capital=").append(capital);
        sb.append(", code='").append(code).append('\'');
        sb.append(", companyId='").append(companyId).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", currRatio=").append(currRatio);
        sb.append(", currRecruitmentNum=").append(currRecruitmentNum);
        sb.append(", currentPrice=").append(currentPrice);
        sb.append(", description='").append(description).append('\'');
        sb.append(", dropPrice=").append(dropPrice);
        sb.append(", founder='").append(founder).append('\'');
        sb.append(", founderId='").append(founderId).append('\'');
        sb.append(", founderImg='").append(founderImg).append('\'');
        sb.append(", gold=").append(gold);
        sb.append(", headImg='").append(headImg).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", initPrice=").append(initPrice);
        sb.append(", initQuantity=").append(initQuantity);
        sb.append(", name='").append(name).append('\'');
        sb.append(", openingPrice=").append(openingPrice);
        sb.append(", perProfit=").append(perProfit);
        sb.append(", priceRank=").append(priceRank);
        sb.append(", quantity=").append(quantity);
        sb.append(", recruitmentNum=").append(recruitmentNum);
        sb.append(", risePrice=").append(risePrice);
        sb.append(", sharesId='").append(sharesId).append('\'');
        sb.append(", state=").append(state);
        sb.append(", sum=").append(sum);
        sb.append(", upDownQuota=").append(upDownQuota);
        sb.append('}');
        // Each call builds a fresh String with nothing cached, so the output reflects any setter
        // changes made before the call.
        return sb.toString();
    }
}

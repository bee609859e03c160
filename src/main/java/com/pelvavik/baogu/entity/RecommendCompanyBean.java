/*
 * Holds one recommended company's data as plain mutable properties: decimal values such as prices
 * and assets as doubles, ranks and counts as ints, identifiers, text and image references as
 * Strings, and one list of head image strings. No constructor is declared, so Java's default
 * no-argument constructor creates it with every String and list null, every int 0 and every double
 * 0.0 until the setters run. Getters and setters read and write fields directly with no
 * validation, so a negative price, a rank of zero or an empty name is stored as given. It is
 * Serializable, and all of its field types serialize.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐公司
 */
public class RecommendCompanyBean implements Serializable {

    /**
     * Stored as a double exactly as set, with no rounding. An unset double reads 0.0, so a caller
     * cannot tell a real zero from a value never set; the same holds for every double and int
     * field below.
     */
    private double assets;
    /**
     * Nothing in this class derives this rank from assets or keeps it in step when assets changes.
     */
    private int assetsRank;
    private String backgroundImg;
    private double capital;
    private String code;
    /**
     * Held alongside id as a second, independent identifier; this class never compares or links
     * the two.
     */
    private String companyId;
    private String createTime;
    private double currRatio;
    /**
     * Independent of recruitmentNum: neither setter reads the other, so nothing here relates the
     * current count to the total.
     */
    private int currRecruitmentNum;
    /**
     * Each price field (currentPrice, dropPrice, initPrice, openingPrice, risePrice) is set on its
     * own; setting currentPrice does not recompute risePrice or dropPrice.
     */
    private double currentPrice;
    private String description;
    private double dropPrice;
    private String founder;
    private String founderId;
    private String founderImg;
    private String founderImgCode;
    private double gold;
    private String headImg;
    /**
     * Null until setHeadImgList runs; the setter keeps the caller's list and the getter returns
     * that same object, so a change made through either is seen by both.
     */
    private ArrayList<String> headImgList;
    private String id;
    private double initPrice;
    /**
     * Kept apart from quantity; this class does not derive either from the other.
     */
    private int initQuantity;
    private String name;
    private double openingPrice;
    private double perProfit;
    private int priceRank;
    private int quantity;
    private int recruitmentNum;
    private double risePrice;
    private String sharesId;
    private int state;
    /**
     * Not computed from any other field; it holds whatever setSum last stored.
     */
    private double sum;
    /**
     * Stored as given; nothing here derives it from the price fields.
     */
    private double upDownQuota;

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

    public String getFounderImgCode() {
        return founderImgCode;
    }

    public double getGold() {
        return gold;
    }

    public String getHeadImg() {
        return headImg;
    }

    public ArrayList<String> getHeadImgList() {
        return headImgList;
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

    public void setFounderImgCode(String founderImgCode) {
        this.founderImgCode = founderImgCode;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeadImgList(ArrayList<String> headImgList) {
        this.headImgList = headImgList;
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

    /**
     * Concatenates every field into one debug string. Doubles go through Double.toString, so 12.5
     * prints as 12.5 while 12000000.0 prints as capital=1.2E7. Ints print as plain digits, quoted
     * Strings show null as 'null', and headImgList prints as [..] or null.
     */
    @Override
    public String toString() {
        return "RecommendCompanyBean{" +
                "assets=" + assets +
                ", assetsRank=" + assetsRank +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", capital=" + capital +
                ", code='" + code + '\'' +
                ", companyId='" + companyId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", currRatio=" + currRatio +
                ", currRecruitmentNum=" + currRecruitmentNum +
                ", currentPrice=" + currentPrice +
                ", description='" + description + '\'' +
                ", dropPrice=" + dropPrice +
                ", founder='" + founder + '\'' +
                ", founderId='" + founderId + '\'' +
                ", founderImg='" + founderImg + '\'' +
                ", gold=" + gold +
                ", headImg='" + headImg + '\'' +
                ", headImgList=" + headImgList +
                ", id='" + id + '\'' +
                ", initPrice=" + initPrice +
                ", initQuantity=" + initQuantity +
                ", name='" + name + '\'' +
                ", openingPrice=" + openingPrice +
                ", perProfit=" + perProfit +
                ", priceRank=" + priceRank +
                ", quantity=" + quantity +
                ", recruitmentNum=" + recruitmentNum +
                ", risePrice=" + risePrice +
                ", sharesId='" + sharesId + '\'' +
                ", state=" + state +
                ", sum=" + sum +
                ", upDownQuota=" + upDownQuota +
                '}';
    }
}

/*
 * Holds one company's detail record as a mutable, serializable bean. Each private field is read
 * and written only through its own getter and setter, with no validation, defaults or derived
 * values. Prices, ratios, capital, assets and gold are doubles, counts and codes are ints,
 * identifiers and times are plain Strings, and one field is a list of image strings. Callers fill
 * it through setters in any order, and nothing ties one field to another, so keeping related
 * values such as currentPrice and openingPrice consistent is up to whoever sets them.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the stream version is computed
 * from the class structure. Adding, removing or retyping a field makes older serialized instances
 * fail to deserialize.
 */
public class CompanyDetailInfo implements Serializable {

    /**
     * Numeric fields start at 0 or 0.0 and String fields at null, so a value that was never set
     * cannot be told apart from a real zero by reading its getter.
     */
    private double assets;
    private String backgroundImg;
    private double capital;
    private String code;
    private String companyId;
    /**
     * createTime is a free-form String that is never parsed or checked here, so ordering or date
     * arithmetic needs a parse step by the caller.
     */
    private String createTime;
    private double currRatio;
    /**
     * currRecruitmentNum and recruitmentNum are independent ints, and the class does not keep one
     * within the bounds of the other.
     */
    private int currRecruitmentNum;
    private double currentPrice;
    private String description;
    private double dropPrice;
    private String founder;
    private String founderId;
    private double gold;
    private String grade;
    private String headImg;
    private String id;
    private double initPrice;
    private int initQuantity;
    private String name;
    private double openingPrice;
    private double perProfit;
    private int quantity;
    private int recruitmentNum;
    private double risePrice;
    private String sharesId;
    /**
     * state is an int with no allowed range enforced here, so any value passed to setState is
     * stored as is.
     */
    private int state;
    private double upDownQuota;
    private int ifFollow;
    private String roleNationality;
    private String roleProvenance;
    /**
     * headImgList is held by reference: setHeadImgList keeps the list it is given and
     * getHeadImgList returns that same list, so changes made through either side show up in this
     * object. It stays null until set.
     */
    private List<String> headImgList;
    private int followAmount;
    private int ifScreen;
    /**
     * nationality is an int while nationalityName and roleNationality are Strings, and setting one
     * does not update the others.
     */
    private int nationality;
    private String nationalityName;
    private String labelName;
    private String founderImg;

    public double getAssets() {
        return assets;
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

    /**
     * Returns the stored price only; nothing here recomputes it from openingPrice, risePrice or
     * dropPrice.
     */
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

    public double getGold() {
        return gold;
    }

    public String getGrade() {
        return grade;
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

    public double getUpDownQuota() {
        return upDownQuota;
    }

    /**
     * Setters assign the argument directly, without checks for negative, NaN or infinite values,
     * so a double such as Double.NaN is stored and returned unchanged.
     */
    public void setAssets(double assets) {
        this.assets = assets;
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

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public void setUpDownQuota(double upDownQuota) {
        this.upDownQuota = upDownQuota;
    }


    public int getIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public String getRoleNationality() {
        return roleNationality;
    }

    public void setRoleNationality(String roleNationality) {
        this.roleNationality = roleNationality;
    }

    public String getRoleProvenance() {
        return roleProvenance;
    }

    public void setRoleProvenance(String roleProvenance) {
        this.roleProvenance = roleProvenance;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's state.
     */
    public List<String> getHeadImgList() {
        return headImgList;
    }

    /**
     * Stores the caller's list directly. Passing null clears it, and later changes to the passed
     * list are seen here.
     */
    public void setHeadImgList(List<String> headImgList) {
        this.headImgList = headImgList;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public int getIfScreen() {
        return ifScreen;
    }

    public void setIfScreen(int ifScreen) {
        this.ifScreen = ifScreen;
    }

    public int getNationality() {
        return nationality;
    }

    /**
     * Stores any int, and no lookup keeps nationalityName in step, so both need setting together
     * when the nationality changes.
     */
    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }


    public String getFounderImg() {
        return founderImg;
    }

    /**
     * Null is accepted and stored, as with the other String setters in this class.
     */
    public void setFounderImg(String founderImg) {
        this.founderImg = founderImg;
    }
}

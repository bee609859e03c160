/*
 * Holds a flat set of company attributes as a mutable bean with no logic: there is only the
 * implicit no-argument constructor, and each of the 27 fields has one getter and one setter that
 * read or write it directly with no check or conversion.
 */
package com.pelvavik.baogu.entity;

public class CompanyByProductInfo {

    /**
     * Unset String fields stay null and unset numeric fields stay 0 or 0.0, so a zero read back
     * cannot be told apart from a value that was never set.
     */
    private String accompanyLabelId;
    private int accompanyNumber;
    private String backgroundImg;
    /**
     * This and the other time fields are plain strings; nothing here parses them, so their format
     * and any ordering depend entirely on what was stored.
     */
    private String createSharesTime;
    private String createTime;
    private int currRecruitmentNum;
    /**
     * currentPrice and recruitmentGold are doubles, so decimal amounts are held in binary floating
     * point; 0.1 plus 0.2 gives 0.30000000000000004, which matters if these are summed or compared
     * for equality.
     */
    private double currentPrice;
    private String description;
    private String examineTime;
    private String exchangeId;
    private int fiscalNumber;
    private int followAmount;
    private String founderId;
    /**
     * grade is a String here while CompanyData keeps an int grade, so moving a value between the
     * two beans needs an explicit conversion.
     */
    private String grade;
    private String headImg;
    /**
     * id is a String, whereas CompanyData stores its companyId as an int.
     */
    private String id;
    private String name;
    /**
     * nationality is an int, yet roleNationality below is a String; the two are independent fields
     * and nothing links their values.
     */
    private int nationality;
    private int planJobs;
    /**
     * planState and state are separate ints with no constraint between them or on their ranges, so
     * any int can be stored.
     */
    private int planState;
    private double recruitmentGold;
    private int recruitmentNum;
    private String rejection;
    private String roleNationality;
    private String roleProvenance;
    private int state;
    private String updateTime;

    public String getAccompanyLabelId() {
        return accompanyLabelId;
    }

    public int getAccompanyNumber() {
        return accompanyNumber;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCreateSharesTime() {
        return createSharesTime;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getExamineTime() {
        return examineTime;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public int getFiscalNumber() {
        return fiscalNumber;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public String getFounderId() {
        return founderId;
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

    public String getName() {
        return name;
    }

    public int getNationality() {
        return nationality;
    }

    public int getPlanJobs() {
        return planJobs;
    }

    public int getPlanState() {
        return planState;
    }

    public double getRecruitmentGold() {
        return recruitmentGold;
    }

    public int getRecruitmentNum() {
        return recruitmentNum;
    }

    public String getRejection() {
        return rejection;
    }

    public String getRoleNationality() {
        return roleNationality;
    }

    public String getRoleProvenance() {
        return roleProvenance;
    }

    public int getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters accept null for String fields and any value for numbers, storing it exactly as
     * given.
     */
    public void setAccompanyLabelId(String accompanyLabelId) {
        this.accompanyLabelId = accompanyLabelId;
    }

    public void setAccompanyNumber(int accompanyNumber) {
        this.accompanyNumber = accompanyNumber;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCreateSharesTime(String createSharesTime) {
        this.createSharesTime = createSharesTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setFiscalNumber(int fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public void setFounderId(String founderId) {
        this.founderId = founderId;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public void setPlanJobs(int planJobs) {
        this.planJobs = planJobs;
    }

    public void setPlanState(int planState) {
        this.planState = planState;
    }

    public void setRecruitmentGold(double recruitmentGold) {
        this.recruitmentGold = recruitmentGold;
    }

    /**
     * No setter checks recruitmentNum against currRecruitmentNum, so the bean will hold any pair
     * of values.
     */
    public void setRecruitmentNum(int recruitmentNum) {
        this.recruitmentNum = recruitmentNum;
    }

    public void setRejection(String rejection) {
        this.rejection = rejection;
    }

    public void setRoleNationality(String roleNationality) {
        this.roleNationality = roleNationality;
    }

    public void setRoleProvenance(String roleProvenance) {
        this.roleProvenance = roleProvenance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

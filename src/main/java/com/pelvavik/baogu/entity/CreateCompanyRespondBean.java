/*
 * Holds a company record: identifiers, label and founder links, images, recruitment and
 * collected-gold figures, a state code and several timestamps kept as text. Every field is private
 * and has a plain getter and setter that read or write it without checks. toString joins all
 * fields into one line of text. Because every field is a String, int or double, the object can be
 * written with Java serialization once it implements Serializable.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class CreateCompanyRespondBean implements Serializable {

    /**
     * String fields start as null and stay null unless a setter runs, so callers reading ids,
     * labels or image paths must allow for null.
     */
    private String accompanyLabelId;
    private int accompanyNumber;
    private String backgroundImg;
    private String collectCreateTime;
    private String createSharesTime;
    private String createTime;
    /**
     * Int counters such as this one start at 0, so an unset count and a real count of 0 look the
     * same to a reader.
     */
    private int currRecruitmentNum;
    private String description;
    private String examineTime;
    private String exchangeId;
    private int fiscalNumber;
    private int followAmount;
    private String founderId;
    private String grade;
    private String headImg;
    private String id;
    private String labelId;
    private String labelName;
    private String memberId;
    private String name;
    /**
     * nationality is an int here, while roleNationality further down is a String; they are
     * independent fields and nothing in this class converts between them.
     */
    private int nationality;
    /**
     * Gold amounts are doubles, so a value like 0.1 is stored as the nearest binary fraction and a
     * total summed from such values can drift slightly; unset amounts read as 0.0.
     */
    private double recruitmentGold;
    private int recruitmentNum;
    private String rejection;
    private String roleNationality;
    private String roleProvenance;
    /**
     * state is a raw int with no allowed range checked here; any value passed to setState is kept
     * as given.
     */
    private int state;
    private double sumCollectGold;
    /**
     * Like the other time fields, updateTime is plain text; no format is parsed or checked, so
     * ordering or comparing times needs parsing outside this bean.
     */
    private String updateTime;

    /**
     * Getters return the stored value directly: for String fields this is the same reference that
     * was set, and for primitives a copy of the number.
     */
    public String getAccompanyLabelId() {
        return accompanyLabelId;
    }

    public int getAccompanyNumber() {
        return accompanyNumber;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCollectCreateTime() {
        return collectCreateTime;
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

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getNationality() {
        return nationality;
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

    public double getSumCollectGold() {
        return sumCollectGold;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters overwrite the field with no validation, so null, empty strings, negative counts and
     * duplicate ids are all accepted.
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

    public void setCollectCreateTime(String collectCreateTime) {
        this.collectCreateTime = collectCreateTime;
    }

    public void setCreateSharesTime(String createSharesTime) {
        this.createSharesTime = createSharesTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * currRecruitmentNum and recruitmentNum are set separately; nothing here keeps the current
     * count at or below the target, so callers must maintain that relation themselves if they rely
     * on it.
     */
    public void setCurrRecruitmentNum(int currRecruitmentNum) {
        this.currRecruitmentNum = currRecruitmentNum;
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

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public void setRecruitmentGold(double recruitmentGold) {
        this.recruitmentGold = recruitmentGold;
    }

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

    public void setSumCollectGold(double sumCollectGold) {
        this.sumCollectGold = sumCollectGold;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes, so a null name
     * prints as name='null', while numbers print bare; for example, a recruitmentGold of 100
     * appears as recruitmentGold=100.0.
     */
    @Override
    public String toString() {
        return "CreateCompanyRespondBean{" +
                "accompanyLabelId='" + accompanyLabelId + '\'' +
                ", accompanyNumber=" + accompanyNumber +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", collectCreateTime='" + collectCreateTime + '\'' +
                ", createSharesTime='" + createSharesTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", currRecruitmentNum=" + currRecruitmentNum +
                ", description='" + description + '\'' +
                ", examineTime='" + examineTime + '\'' +
                ", exchangeId='" + exchangeId + '\'' +
                ", fiscalNumber=" + fiscalNumber +
                ", followAmount=" + followAmount +
                ", founderId='" + founderId + '\'' +
                ", grade='" + grade + '\'' +
                ", headImg='" + headImg + '\'' +
                ", id='" + id + '\'' +
                ", labelId='" + labelId + '\'' +
                ", labelName='" + labelName + '\'' +
                ", memberId='" + memberId + '\'' +
                ", name='" + name + '\'' +
                ", nationality=" + nationality +
                ", recruitmentGold=" + recruitmentGold +
                ", recruitmentNum=" + recruitmentNum +
                ", rejection='" + rejection + '\'' +
                ", roleNationality='" + roleNationality + '\'' +
                ", roleProvenance='" + roleProvenance + '\'' +
                ", state=" + state +
                ", sumCollectGold=" + sumCollectGold +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}

/*
 * Serializable record of one collect company entry: identity and description strings, founder,
 * state, gold and headcount figures, a collect count, shareholder head images, several time values
 * kept as strings and one countdown kept as a long. Most fields are read-only and keep their
 * defaults unless written reflectively. State, recruitmentGold, collectNumber, shareHolderHeadImg
 * and collectTimeCountDown have setters, so an entry already on screen can be updated in place
 * without building a new object.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization succeeds only if every field's runtime value is itself serializable; Strings,
 * primitives and ArrayList of String all qualify.
 */
public class CollectCompanyBean implements Serializable {

    private String id;
    private String name;
    private String headImg;
    private String description;
    private String founderName;
    /**
     * Raw int with no range check in its setter, so any value is accepted as it is.
     */
    private int state;
    private double recruitmentGold;
    private int recruitmentNum;
    private int collectNumber;
    /**
     * Declared as ArrayList rather than List, so the field's own type is serializable. The setter
     * stores the given reference, and later changes to that list show through here.
     */
    private ArrayList<String> shareHolderHeadImg;
    private String rejection;
    /**
     * The four time fields are plain strings with no parsing or format check in this class.
     */
    private String sharesTime;
    private String createSharesTime;
    private String startCollectTime;
    private String surplusCollectTime;
    /**
     * The only time value held as a number and the only one with a setter, so it can be changed
     * without touching the string fields.
     */
    private long collectTimeCountDown;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDescription() {
        return description;
    }

    public String getFounderName() {
        return founderName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getRecruitmentGold() {
        return recruitmentGold;
    }

    public void setRecruitmentGold(double recruitmentGold) {
        this.recruitmentGold = recruitmentGold;
    }

    public int getRecruitmentNum() {
        return recruitmentNum;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public ArrayList<String> getShareHolderHeadImg() {
        return shareHolderHeadImg;
    }

    public void setShareHolderHeadImg(ArrayList<String> shareHolderHeadImg) {
        this.shareHolderHeadImg = shareHolderHeadImg;
    }

    public String getRejection() {
        return rejection;
    }

    public String getSharesTime() {
        return sharesTime;
    }

    public String getCreateSharesTime() {
        return createSharesTime;
    }

    public String getStartCollectTime() {
        return startCollectTime;
    }

    public String getSurplusCollectTime() {
        return surplusCollectTime;
    }

    public long getCollectTimeCountDown() {
        return collectTimeCountDown;
    }

    public void setCollectTimeCountDown(long collectTimeCountDown) {
        this.collectTimeCountDown = collectTimeCountDown;
    }
}

/*
 * Holds a record tied to a member id as a plain bean of thirteen private fields, each with a
 * getter and setter and no logic. Every value, including times and day totals, is stored as given
 * without parsing or checks.
 */
package com.pelvavik.baogu.entity;

public class MemberFiscalSignInfo {
    private String createTime;
    private String endSignTime;
    private String fiscalNumber;
    private String id;
    /**
     * kamiNum and recType are the only int fields, and they read 0 until set.
     */
    private int kamiNum;
    private String memberId;
    private int recType;
    /**
     * signDays and totalDays are strings, not ints, so arithmetic on them needs parsing first.
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String signDays;
    /**
     * signJson and signModelList are kept as raw text. Nothing here parses them, so any structure
     * inside them must be read out by the caller.
     */
    private String signJson;
    private String signModel;
    private String signModelList;
    private String signType;
    private String totalDays;

    public String getCreateTime() {
        return createTime;
    }

    public String getEndSignTime() {
        return endSignTime;
    }

    public String getFiscalNumber() {
        return fiscalNumber;
    }

    public String getId() {
        return id;
    }

    public int getKamiNum() {
        return kamiNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRecType() {
        return recType;
    }

    public String getSignDays() {
        return signDays;
    }

    public String getSignJson() {
        return signJson;
    }

    public String getSignModel() {
        return signModel;
    }

    public String getSignModelList() {
        return signModelList;
    }

    public String getSignType() {
        return signType;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndSignTime(String endSignTime) {
        this.endSignTime = endSignTime;
    }

    public void setFiscalNumber(String fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKamiNum(int kamiNum) {
        this.kamiNum = kamiNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public void setSignJson(String signJson) {
        this.signJson = signJson;
    }

    public void setSignModel(String signModel) {
        this.signModel = signModel;
    }

    public void setSignModelList(String signModelList) {
        this.signModelList = signModelList;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }
}

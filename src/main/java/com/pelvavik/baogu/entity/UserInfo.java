/*
 * Holds one user profile as twenty-five mutable fields, each with a getter and setter that store
 * or return the value unchanged, plus a toString. String fields have no format checks and stay
 * null until set, while the int and double fields start at 0. The toString prints the fields in
 * declaration order but leaves out headCode, so that field never shows in its output.
 */
package com.pelvavik.baogu.entity;

public class UserInfo{

    private String address;
    private String backgroundImg;
    /**
     * birthday, createTime and releaseTime are Strings, so no date parsing or ordering happens
     * here; comparing them needs conversion elsewhere.
     */
    private String birthday;
    /**
     * cityId, countryId and provinceId are stored as independent Strings; nothing checks that a
     * city belongs to the given province or country.
     */
    private String cityId;
    private String clientId;
    private String countryId;
    private String createTime;
    /**
     * days and followAmount are plain ints that default to 0, so an unset count cannot be told
     * from a real zero.
     */
    private int days;
    private int followAmount;
    /**
     * gold is a double, and WalletBean also has a double gold; neither class reads or updates the
     * other's value.
     */
    private double gold;
    /**
     * headCode sits beside headImg but is omitted from toString, so it can only be seen through
     * getHeadCode.
     */
    private String headCode;
    private String headImg;
    private String id;
    /**
     * isDelete, sex, state and type are int codes that this class never interprets; the setters
     * accept any int value.
     */
    private int isDelete;
    private String nickName;
    /**
     * originId, platformId and clientId are stored exactly as given; nothing here validates or
     * links them.
     */
    private String originId;
    /**
     * phone is a String, so leading zeros or a plus sign survive as typed.
     */
    private String phone;
    private String platformId;
    private String provinceId;
    private String releaseTime;
    private int sex;
    private String signature;
    private int state;
    private String token;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCityId() {
        return cityId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDays() {
        return days;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public double getGold() {
        return gold;
    }

    public String getHeadCode() {
        return headCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginId() {
        return originId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * toString quotes String fields in single quotes and prints numbers bare; a gold of 100 prints
     * as gold=100.0 because it is a double.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "address='" + address + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", birthday='" + birthday + '\'' +
                ", cityId='" + cityId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", days=" + days +
                ", followAmount=" + followAmount +
                ", gold=" + gold +
                ", headImg='" + headImg + '\'' +
                ", id='" + id + '\'' +
                ", isDelete=" + isDelete +
                ", nickName='" + nickName + '\'' +
                ", originId='" + originId + '\'' +
                ", phone='" + phone + '\'' +
                ", platformId='" + platformId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", state=" + state +
                ", token='" + token + '\'' +
                ", type=" + type +
                '}';
    }
}

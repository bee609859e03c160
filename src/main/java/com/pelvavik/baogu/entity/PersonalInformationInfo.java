/*
 * Holds one member profile as 26 flat fields: contact and display details, location ids, counters,
 * a gold balance, status codes, and values named token and clientId, each with a plain getter and
 * setter. Nothing is validated or derived, so every value reads back exactly as last set, with
 * null for unset Strings and 0 or 0.0 for unset numbers. Related fields such as address and the
 * location ids, or isDelete and state, are set one by one and can disagree.
 */
package com.pelvavik.baogu.entity;

public class PersonalInformationInfo {

    private String id;
    private String phone;
    private String nickName;
    private String headImg;
    /**
     * An int with no values defined here; the default 0 is also a storable value, so an unset sex
     * cannot be told apart from a stored 0.
     */
    private int sex;
    /**
     * Free text kept beside countryId, provinceId and cityId; the bean never builds one from the
     * others, so they can hold conflicting values.
     */
    private String address;
    private String signature;
    /**
     * days and followAmount are stored counts with no lower bound; negative values are kept as
     * given.
     */
    private int days;
    private int followAmount;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted and stored
     * unchanged.
     */
    private int ifFollow;
    /**
     * A double, so an unset balance reads 0.0 and fractional amounts are kept.
     */
    private double gold;
    private String releaseTime;
    private String platformId;
    /**
     * token and clientId are stored and returned verbatim; replacing one does not change the
     * other.
     */
    private String token;
    private String clientId;
    private int type;
    /**
     * isDelete and state are separate ints; setting one never changes the other, and both read 0
     * when unset.
     */
    private int isDelete;
    private int state;
    private String createTime;
    private String countryId;
    private String provinceId;
    private String cityId;
    private String headCode;
    private String backgroundImg;
    /**
     * birthday, like createTime and releaseTime, is an unparsed String, so no date format is
     * checked and null is accepted.
     */
    private String birthday;
    private String originId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public int getIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getHeadCode() {
        return headCode;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}

/*
 * Carries a user's profile and session values as a plain mutable bean: private fields, the
 * implicit no-argument constructor, a getter and setter for each field, and a toString. Nothing
 * validates or converts values. Dates such as birthday, createTime and releaseTime, and all the
 * ids, are kept as strings exactly as set. Int fields read 0 and string fields read null until a
 * setter runs.
 */
package com.pelvavik.baogu.entity;

public class LoginInfo {

    private String address;
    private String backgroundImg;
    private String birthday;
    private String cityId;
    private String clientId;
    private String countryId;
    private String createTime;
    /**
     * days is an int, unlike the string-typed time fields, so it can be used in arithmetic without
     * parsing.
     */
    private int days;
    private String headCode;
    private String headImg;
    /**
     * id is a String, so comparing two ids needs equals rather than ==.
     */
    private String id;
    /**
     * isDelete, isReadMessageForRanking and newMemberState are ints rather than booleans. Any
     * value can be stored, and this class gives none of them a meaning.
     */
    private int isDelete;
    private int isReadMessageForRanking;
    private int newMemberState;
    private String nickName;
    private String originId;
    private String phone;
    private String platformId;
    private String provinceId;
    private String releaseTime;
    private int sex;
    private String signature;
    private int state;
    private String token;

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

    public int getIsReadMessageForRanking() {
        return isReadMessageForRanking;
    }

    public int getNewMemberState() {
        return newMemberState;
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

    public void setIsReadMessageForRanking(int isReadMessageForRanking) {
        this.isReadMessageForRanking = isReadMessageForRanking;
    }

    public void setNewMemberState(int newMemberState) {
        this.newMemberState = newMemberState;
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

    /**
     * Builds the text by concatenation. String fields appear inside single quotes and ints appear
     * bare. A null string prints as 'null', because Java concatenation turns null into that text.
     * For example, id "42", sex 1 and a null phone give output starting LoginInfo{id='42', with
     * phone='null' and sex=1 further on.
     */
    @Override
    public String toString() {
        // Fields appear in a fixed order that differs from the declaration order, running from id
        // to newMemberState. headCode and isReadMessageForRanking are not included in the output.
        return "LoginInfo{" +
                "id='" + id + '\'' +
                ", clientId='" + clientId + '\'' +
                ", originId='" + originId + '\'' +
                ", platformId='" + platformId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", sex=" + sex +
                ", headImg='" + headImg + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", signature='" + signature + '\'' +
                ", birthday='" + birthday + '\'' +
                ", countryId='" + countryId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", address='" + address + '\'' +
                ", isDelete=" + isDelete +
                ", days=" + days +
                ", releaseTime='" + releaseTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", token='" + token + '\'' +
                ", state=" + state +
                ", newMemberState=" + newMemberState +
                '}';
    }
}

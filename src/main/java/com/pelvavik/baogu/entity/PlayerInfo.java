/*
 * Holds a player's profile fields, including text details, follower counts, int flags and two
 * numeric balances. It has only getters and setters and implements Serializable, so no field is
 * validated or derived here.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * All fields are primitives or String, which are serializable, so an instance can go through Java
 * serialization without extra handling.
 */
public class PlayerInfo implements Serializable{

    private String address;
    /**
     * assets is a float while PEpool is a double, so assets keeps only about seven significant
     * digits.
     */
    private float assets;
    private String background;
    /**
     * birthday is kept as a raw string and is never parsed here.
     */
    private String birthday;
    private String career;
    private String declaration;
    private int fansNum;
    private int followNum;
    private String head;
    /**
     * isFans, isFollow and isOfficialAccount are int flags; nothing limits them to 0 or 1.
     */
    private int isFans;
    private int isFollow;
    private int isOfficialAccount;
    private String nickName;
    /**
     * Because the field name begins with capitals, its accessors are getPEpool and setPEpool,
     * which some bean or JSON tools may map to a different property name than the field.
     */
    private double PEpool;
    private String playerId;
    private int productNum;
    /**
     * sex is a plain int with no accepted values enforced and defaults to 0.
     */
    private int sex;

    public String getAddress() {
        return address;
    }

    public float getAssets() {
        return assets;
    }

    public String getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCareer() {
        return career;
    }

    public String getDeclaration() {
        return declaration;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getHead() {
        return head;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsOfficialAccount() {
        return isOfficialAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public double getPEpool() {
        return PEpool;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getSex() {
        return sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssets(float assets) {
        this.assets = assets;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsOfficialAccount(int isOfficialAccount) {
        this.isOfficialAccount = isOfficialAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPEpool(double PEpool) {
        this.PEpool = PEpool;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

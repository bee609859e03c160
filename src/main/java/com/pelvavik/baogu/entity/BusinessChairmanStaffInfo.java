/*
 * Plain holder for one staff member: an entry time, an avatar image, a follow flag, a member id, a
 * nickname and a state. The flag and the state are plain ints, not booleans or enums, so any int
 * is accepted and both read 0 when unset.
 */
package com.pelvavik.baogu.entity;

public class BusinessChairmanStaffInfo {

    /**
     * Stored as text and not parsed here.
     */
    private String entryTime;
    private String headImg;
    /**
     * An int used as a flag. No mapping from values to meanings is defined in this class.
     */
    private int ifFollow;
    private String memberId;
    private String nickName;
    private int state;

    public String getEntryTime() {
        return entryTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIfFollow() {
        return ifFollow;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getState() {
        return state;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setState(int state) {
        this.state = state;
    }
}

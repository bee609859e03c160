/*
 * Holds one member's five notification switches as ints, next to an id, a member id and two time
 * strings, each behind a plain getter and setter with no checks.
 */
package com.pelvavik.baogu.entity;

public class NotifySwitchInfo {

    private String id;
    private String memberId;
    /**
     * Each switch is an independent int with no range enforced; an unset switch reads 0, which
     * cannot be told apart from an explicitly stored 0.
     */
    private int messageSwitch;
    private int transSwitch;
    private int noticeSwitch;
    private int productSwitch;
    private int sharesSwitch;
    /**
     * Both times are stored as given; changing a switch does not touch updateTime, so the caller
     * must refresh it.
     */
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getTransSwitch() {
        return transSwitch;
    }

    public void setTransSwitch(int transSwitch) {
        this.transSwitch = transSwitch;
    }

    public int getNoticeSwitch() {
        return noticeSwitch;
    }

    public void setNoticeSwitch(int noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public int getProductSwitch() {
        return productSwitch;
    }

    public void setProductSwitch(int productSwitch) {
        this.productSwitch = productSwitch;
    }

    public int getSharesSwitch() {
        return sharesSwitch;
    }

    public void setSharesSwitch(int sharesSwitch) {
        this.sharesSwitch = sharesSwitch;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

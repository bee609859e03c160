/*
 * Holds a member id together with four unread indicators stored as ints, each with a plain getter
 * and setter and no logic. Every int reads 0 until set, so an untouched bean looks the same as one
 * explicitly set to zeros.
 */
package com.pelvavik.baogu.entity;

/**
 * 卖家“生态”的未读消息
 */
public class MarketingUnreadMessageBean {

    private String memberId;
    private int unreadBusinessState;
    private int unreadChairmanTaskState;
    /**
     * This is the only one of the four ints named as a count; the others are named as states. This
     * class gives none of them a meaning.
     */
    private int unreadStaffTaskNum;
    private int unreadStaffTaskState;

    public String getMemberId() {
        return memberId;
    }

    public int getUnreadBusinessState() {
        return unreadBusinessState;
    }

    public int getUnreadChairmanTaskState() {
        return unreadChairmanTaskState;
    }

    public int getUnreadStaffTaskNum() {
        return unreadStaffTaskNum;
    }

    public int getUnreadStaffTaskState() {
        return unreadStaffTaskState;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUnreadBusinessState(int unreadBusinessState) {
        this.unreadBusinessState = unreadBusinessState;
    }

    public void setUnreadChairmanTaskState(int unreadChairmanTaskState) {
        this.unreadChairmanTaskState = unreadChairmanTaskState;
    }

    public void setUnreadStaffTaskNum(int unreadStaffTaskNum) {
        this.unreadStaffTaskNum = unreadStaffTaskNum;
    }

    public void setUnreadStaffTaskState(int unreadStaffTaskState) {
        this.unreadStaffTaskState = unreadStaffTaskState;
    }
}

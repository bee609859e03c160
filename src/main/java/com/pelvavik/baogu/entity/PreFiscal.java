/*
 * Describes one fiscal period by id, start and end Date, issue number and a previousUpdate int.
 * The fields are only set and read, and toString prints them all.
 */
package com.pelvavik.baogu.entity;

import java.util.Date;

public class PreFiscal {
    private int id;
    /**
     * startTime and endTime are mutable Date objects held by reference, so changing a Date after
     * passing it in also changes this object; nothing checks that endTime follows startTime.
     */
    private Date startTime;
    private Date endTime;
    private int issueNumber;

    /**
     * previousUpdate is a plain int with no range check; it defaults to 0.
     */
    private int previousUpdate;

    public Date getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getIssueNumber() {
        return issueNumber;
    }

    public int getPreviousUpdate() {
        return previousUpdate;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIssueNumber(int issueNumber) {
        this.issueNumber = issueNumber;
    }

    public void setPreviousUpdate(int previousUpdate) {
        this.previousUpdate = previousUpdate;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // The Date fields print through Date.toString, which uses the default time zone of the
        // JVM.
        return "PreFiscal{" +
                "id=" + id +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", issueNumber=" + issueNumber +
                ", previousUpdate=" + previousUpdate +
                '}';
    }
}

/*
 * Holds one protocol text along with its id, times, operator, state, type and version, as a
 * serializable bean whose accessors read and write fields directly. Its toString prints every
 * field on one line, including the full text.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class ProtocolRespondBean implements Serializable {
    private String createTime;

    private String entryTime;

    private String id;

    private String operator;

    private int state;

    private String text;

    private int type;

    /**
     * version is a double, so a value such as 1.10 is stored and printed as 1.1, and a version
     * string with more than one dot cannot be held here.
     */
    private double version;

    public String getCreateTime() {
        return createTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getId() {
        return id;
    }

    public String getOperator() {
        return operator;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public double getVersion() {
        return version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    /**
     * String fields are quoted, so a null operator shows as operator='null', while numbers are
     * printed bare: state 1 and version 2.0 appear as state=1 and version=2.0.
     */
    @Override
    public String toString() {
        return "ProtocolRespondBean{" +
                "createTime='" + createTime + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", id='" + id + '\'' +
                ", operator='" + operator + '\'' +
                ", state=" + state +
                ", text='" + text + '\'' +
                ", type=" + type +
                ", version=" + version +
                '}';
    }
}

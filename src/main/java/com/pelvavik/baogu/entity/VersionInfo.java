/*
 * Carries two text fields, an int updateType and a url String, each with one getter and setter and
 * no checks, so unset Strings stay null and updateType stays 0.
 */
package com.pelvavik.baogu.entity;

public class VersionInfo {

    private String detail;
    private String profiles;
    private int updateType;
    private String url;

    public String getDetail() {
        return detail;
    }

    public String getProfiles() {
        return profiles;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUrl() {
        return url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Plain holder for client and channel details: a channel code, a client id, a creation time, a
 * device model, an origin name, a vendor and a version. All seven fields are strings, including
 * createTime and version, so the class neither parses them nor compares them.
 */
package com.pelvavik.baogu.entity;

public class BasicChannelInfo {
    /**
     * Each field is null until its setter runs. No defaults are assigned.
     */
    private String channelCode;
    private String clientId;
    /**
     * Kept as text, so any ordering or age check must first parse this value elsewhere.
     */
    private String createTime;
    private String model;
    private String originName;
    private String vendor;
    private String version;

    public String getChannelCode() {
        return channelCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModel() {
        return model;
    }

    public String getOriginName() {
        return originName;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

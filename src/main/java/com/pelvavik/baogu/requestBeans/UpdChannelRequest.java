/*
 * A plain bean holding five strings: client id, version, device model, vendor and channel name. It
 * has getters, setters and a readable toString.
 */
package com.pelvavik.baogu.requestBeans;

public class UpdChannelRequest {

    /**
     * All five fields stay null until their setters run.
     */
    private String clientId;

    private String version;

    private String model;

    private String vendor;

    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each field is printed inside single quotes, and an unset field shows as null because
     * StringBuilder appends a null String as the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdChannelRequest{");
        sb.append("clientId='").append(clientId).append('\'');
        sb.append(", version='").append(version).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", vendor='").append(vendor).append('\'');
        sb.append(", channelName='").append(channelName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

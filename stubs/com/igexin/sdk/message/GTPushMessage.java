// Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTPushMessage: what every push message carries.
package com.igexin.sdk.message;

public class GTPushMessage {
    private final String appid, pkgName, clientId;

    public GTPushMessage(String appid, String pkgName, String clientId) {
        this.appid = appid;
        this.pkgName = pkgName;
        this.clientId = clientId;
    }

    public String getAppid() { return appid; }

    public String getPkgName() { return pkgName; }

    public String getClientId() { return clientId; }
}

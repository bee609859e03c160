// Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTCmdMessage: the result of a command such as binding an alias.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(String appid, String pkgName, String clientId, int action) {
        super(appid, pkgName, clientId);
        this.action = action;
    }

    public int getAction() { return action; }
}

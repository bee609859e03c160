// Stand-in for the QQ Connect SDK's QQToken, which the in-tree QQ client holds.
package com.tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.open.utils.Global;

public class QQToken {
    public final String appId;
    public String openId;
    public String accessToken;
    public long expireTime = -1;

    public QQToken(String appId) { this.appId = appId; }

    /** expiresIn is the validity in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() { return accessToken != null && System.currentTimeMillis() < expireTime; }

    public String getOpenId() { return openId; }

    public static SharedPreferences getSharedPreferences() {
        return Global.getContext().getSharedPreferences("qq_token", Context.MODE_PRIVATE);
    }
}

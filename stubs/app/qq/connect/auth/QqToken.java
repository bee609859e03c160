// Stand-in for the QQ Connect SDK's QQToken (kept under this name by the in-tree QQ client).
package app.qq.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.core.context.AppContext;

public class QqToken {
    public final String appId;
    public String openId;
    public String accessToken;
    public long expireTime = -1;

    public QqToken(String appId) { this.appId = appId; }

    /** expiresIn is the validity in seconds. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() { return accessToken != null && System.currentTimeMillis() < expireTime; }

    public String getOpenId() { return openId; }

    public static SharedPreferences getSharedPreferences() {
        return AppContext.getContext().getSharedPreferences("qq_token", Context.MODE_PRIVATE);
    }
}

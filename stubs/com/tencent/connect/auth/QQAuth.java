// Stand-in for the QQ Connect SDK's QQAuth: holds the token; its login answers as QQ does once the user agrees.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth {
    /** QQ's tokens are valid for 90 days. */
    static final long EXPIRES_IN = 7776000;

    public final QQToken token;
    public final AuthAgent authAgent;

    public QQAuth(String appId, Context context) {
        token = new QQToken(appId);
        authAgent = new AuthAgent(token);
    }

    public static class AuthAgent {
        final QQToken token;

        AuthAgent(QQToken token) { this.token = token; }

        /**
         * The user agrees: on the main thread's next turn the listener gets this install's openid for the app
         * (made at the first login and kept) with a new access token, as QQ's login page answers.
         */
        public int login(Activity activity, String scope, IUiListener listener, boolean qrcode, Object fragment, boolean minimal) {
            SharedPreferences account = activity.getApplicationContext().getSharedPreferences("qq_account", Context.MODE_PRIVATE);
            String openId = account.getString("openid_" + token.appId, null);
            if (openId == null) {
                openId = hex();
                account.edit().putString("openid_" + token.appId, openId).apply();
            }
            JSONObject answer = new JSONObject();
            try {
                answer.put("ret", 0).put("openid", openId).put("access_token", hex()).put("pay_token", hex())
                        .put("expires_in", EXPIRES_IN).put("pf", "openmobile_android").put("msg", "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
            return 0;
        }

        static String hex() { return UUID.randomUUID().toString().replace("-", "").toUpperCase(); }
    }
}

// Stand-in for the Weibo SSO SDK's configuration (the SDK is not served): the app's keys, its context and extra parameters.
package com.weibo.ssosdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WeiboSsoSdkConfig {
    public Context context;
    public String appId = "";
    public String appKey = "";
    public String appSecret = "";
    public Map<String, String> extraParams = new HashMap<>();

    /** A config can be used once it has a context and an app key. */
    public boolean isValid() {
        return context != null && !TextUtils.isEmpty(appKey);
    }

    /** URL-encodes a value as UTF-8; null or empty gives "". */
    public String encode(String value) {
        if (TextUtils.isEmpty(value)) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}

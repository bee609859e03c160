// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.WBAPIFactory: a share API that accepts and logs the message.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;
            private boolean logging = true;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) { this.authInfo = authInfo; }

            @Override
            public void setLoggerEnable(boolean enable) { logging = enable; }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                // Only logs here; the Weibo SDK instead opens the Weibo client or web page to
                // publish the message.
                if (logging) Log.i("WBAPI", "share accepted for app " + (authInfo == null ? null : authInfo.appKey));
            }
        };
    }
}

// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.IWBAPI, with the 2-argument shareMessage the app calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    void setLoggerEnable(boolean enable);

    void shareMessage(WeiboMultiMessage message, boolean clientOnly);
}

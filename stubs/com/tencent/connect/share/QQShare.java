// Stand-in for the QQ Connect SDK's QQShare: accepts the share and reports it complete.
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.log.SLog;

public class QQShare {
    public final QQToken token;

    public QQShare(QQToken token) { this.token = token; }

    public void share(Activity activity, Bundle params, IUiListener listener) {
        SLog.i("openSDK_LOG.QQShare", "shareToQQ() " + params);
        if (listener != null) listener.onComplete(new JSONObject());
    }
}

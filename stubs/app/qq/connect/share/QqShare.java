// Stand-in for the QQ Connect SDK's QQShare: accepts the share and reports it complete.
package app.qq.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import app.qq.connect.auth.QqToken;
import app.qq.open.log.SdkLog;

public class QqShare {
    public final QqToken token;

    public QqShare(QqToken token) { this.token = token; }

    public void share(Activity activity, Bundle params, IUiListener listener) {
        SdkLog.i("openSDK_LOG.QQShare", "shareToQQ() " + params);
        if (listener != null) listener.onComplete(new JSONObject());
    }
}

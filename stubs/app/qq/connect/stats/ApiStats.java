// Stand-in for the QQ Connect SDK's usage statistics: events are logged only.
package app.qq.connect.stats;

import android.content.Context;

import app.qq.connect.auth.QqToken;
import app.qq.open.log.SdkLog;

public class ApiStats {
    public static void updateToken(Context context, QqToken token) { SdkLog.d("openSDK_LOG.Stats", "updateToken openId=" + token.openId); }

    public static void trackEvent(Context context, QqToken token, String type, String event) {
        SdkLog.d("openSDK_LOG.Stats", type + " " + event + " appId=" + token.appId);
    }
}

// Stand-in for the QQ Connect SDK's usage statistics: events are logged only.
package app.qq.connect.stats;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.log.SLog;

public class ApiStats {
    public static void updateToken(Context context, QQToken token) { SLog.d("openSDK_LOG.Stats", "updateToken openId=" + token.openId); }

    public static void trackEvent(Context context, QQToken token, String type, String event) {
        SLog.d("openSDK_LOG.Stats", type + " " + event + " appId=" + token.appId);
    }
}

// Stand-in for the QQ Connect SDK's QQAuth: holds the token; its login reports that no QQ app is installed here.
package app.qq.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqAuthCore {
    public final QqToken token;
    public final AuthAgent authAgent = new AuthAgent();

    public QqAuthCore(String appId, Context context) { token = new QqToken(appId); }

    public static class AuthAgent {
        /** Returns -1: there is no QQ app to sign in with, so the listener gets onError. */
        public int login(Activity activity, String scope, IUiListener listener, boolean qrcode, Object fragment, boolean minimal) {
            if (listener != null) listener.onError(new UiError(-1, "QQ is not installed", scope));
            return -1;
        }
    }
}

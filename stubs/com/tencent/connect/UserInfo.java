// Stand-in for the QQ Connect SDK's com.tencent.connect.UserInfo: no QQ service here, so the request ends in onError.
package com.tencent.connect;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.qq.connect.auth.QqToken;

public class UserInfo {
    public final QqToken token;

    public UserInfo(QqToken token) { this.token = token; }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ service not available", token.getOpenId()));
    }
}

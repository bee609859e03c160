// Stand-in for the QQ Connect SDK's com.tencent.connect.UserInfo: answers the signed-in account's profile (nickname,
// gender, avatar) for a valid token, as QQ's get_user_info does; the avatar is a plain solid square kept as a file.
package com.tencent.connect;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.open.utils.Global;
import com.tencent.connect.auth.QQToken;

public class UserInfo {
    public final QQToken token;

    public UserInfo(QQToken token) { this.token = token; }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid() || token.getOpenId() == null) {
            listener.onError(new UiError(100030, "token invalid", token.getOpenId()));
            return;
        }
        try {
            String avatar = Uri.fromFile(avatar(Global.getContext())).toString();
            listener.onComplete(new JSONObject().put("ret", 0).put("msg", "").put("is_lost", 0)
                    .put("nickname", "QQ用户" + token.getOpenId().substring(0, 4)).put("gender", "男").put("gender_type", 1)
                    .put("province", "").put("city", "").put("year", "")
                    .put("figureurl_qq_1", avatar).put("figureurl_qq_2", avatar).put("figureurl_qq", avatar));
        } catch (IOException | JSONException e) {
            listener.onError(new UiError(-1, e.toString(), token.getOpenId()));
        }
    }

    /** The account's avatar: a 100 px square of one colour, written once. */
    static File avatar(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "qq/avatar.png");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            square.eraseColor(0xFF12B7F5);
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }
}

/*
 * Fetches a WeChat user profile with a GET to the sns/userinfo endpoint via
 * CommonUtils.getRequest, passing the given access token and openid. The raw response text reaches
 * the caller's Handler in msg.obj with what 4. A network failure instead posts a toast built with
 * the context captured when the helper was created.
 */
package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;

import app.util.CommonUtils;

public class WeChatUserInfoHelper {
    public Context context = MyApplication.context;

    public void requestWeChatUserInfo(String access_token, String openId, Handler handler) {
        // String.format inserts both values exactly as given, with no URL encoding.
        CommonUtils.getRequest(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                access_token, openId), new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String respString = response.body().string();

                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Posting lets the toast run on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

/*
 * Requests a login token for a third-party open id and reports the outcome to a Handler.
 * loginWithOpenId fills a form with fixed grant and client fields, the openId, the openType and a
 * client id from CommonUtils.getClientId, then posts it. On a response the callback sends message
 * 1003 carrying the body string; on failure it sends an empty message 1007. The client id is
 * looked up with MyApplication.appContext, captured when the object is created.
 */
package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;

import app.util.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class OauthLoginRequest
{
    public Context context = MyApplication.appContext;

    public void loginWithOpenId(String openId, final int openType, final Handler handler)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("grant_type", "openLogin");
        params.add("client_id", "android");
        params.add("client_secret", "YOUR_CLIENT_SECRET");
        params.add("openId", openId);
        // openType is sent as its decimal text, e.g. 2 becomes "2".
        params.add("openType", String.valueOf(openType));

        params.add("cid", CommonUtils.getClientId(context));

        CommonUtils.postBodyRequest("https://rest.service.example/auth/oauth/token",
                params.build(), new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        Message message = Message.obtain();
                        message.what = 1007;

                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String body = response.body().string();

                        Message message = Message.obtain();
                        message.what = 1003;
                        message.obj = body;

                        handler.sendMessage(message);
                    }

                });
    }
}

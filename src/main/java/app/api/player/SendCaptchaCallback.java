package app.api.player;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import api.player.OauthLoginRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Forwards the reply to a captcha request to the handler: code 1001 with the body, or 1007 on a
 * network failure.
 */
public class SendCaptchaCallback implements Callback {
    public final Handler handler;

    public SendCaptchaCallback(OauthLoginRequest request, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.sendEmptyMessage(1007);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = response.body().string();
        handler.sendMessage(message);
    }
}

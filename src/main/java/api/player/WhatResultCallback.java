package api.player;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

public class WhatResultCallback implements okhttp3.Callback {
    public final Handler handler;

    public WhatResultCallback(WeChatUserInfoHelper helper, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String respString = response.body().string();

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = respString;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}

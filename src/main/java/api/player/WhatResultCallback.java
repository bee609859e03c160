package api.player;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

public class WhatResultCallback implements l.f_2 {
    public final Handler handler;

    public WhatResultCallback(WeChatUserInfoHelper helper, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) throws IOException {
        String respString = response.h.string();

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = respString;
        handler.sendMessage(msg);
    }

    @Override
    public void b(l.e_2 call, IOException e) {
    }
}

/*
 * OkHttp callback that forwards the response text to a Handler with what 1. On failure it posts a
 * network-error toast using the WeChatUserInfoHelper's context.
 */
package api.player;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;

import java.io.IOException;

public class WhatResultCallback implements okhttp3.Callback {
    /**
     * Used only for its context, in the failure toast.
     */
    public final WeChatUserInfoHelper helper;
    public final Handler handler;

    public WhatResultCallback(WeChatUserInfoHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String respString = response.body().string();

        Message msg = Message.obtain();
        // What 1 tells this reply apart from the what 4 sent by WeChatUserInfoHelper's own inline
        // callback.
        msg.what = 1;
        msg.obj = respString;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(helper.context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

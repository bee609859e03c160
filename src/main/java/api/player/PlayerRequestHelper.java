/*
 * Posts two player form requests through CommonUtils.postBodyRequest: one for the player's assets
 * and one for a page of earnings. Both send the appToken snapshot as the playerId field. Both
 * deliver the raw response text to the given Handler in msg.obj, tagged 3001 for assets and 3004
 * for earnings. On failure, each posts a network-error toast built with the context taken at
 * construction.
 */
package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

import app.util.CommonUtils;

public class PlayerRequestHelper {
    /**
     * Captured when the helper is constructed, so a later change in MyApplication does not reach
     * this instance.
     */
    public Context context = MyApplication.context;
    /**
     * Sent as the playerId form field by both requests.
     */
    public String appToken = MyApplication.imageCacheName;

    public void requestPlayerAssets(Handler handler) {
        // String.valueOf turns a null token into the text "null", so the request still goes out.
        String temp = String.valueOf(appToken);

        CommonUtils.postBodyRequest("http://rest.example/service/player/playerAssets",
                new okhttp3.FormBody.Builder().add("playerId", temp).build(), new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String respString = response.body().string();

                Message msg = Message.obtain();
                // 3001 tags an assets reply, and the body is passed on unparsed.
                msg.what = 3001;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void requestEarnings(int type, int number, int index, Handler handler) {
        // For example, requestEarnings(2, 20, 1, h) posts playerId=<token>, type=2, number=20 and
        // index=1, and the reply reaches h with what 3004.
        okhttp3.FormBody.Builder bodyBuilder = new okhttp3.FormBody.Builder();
        bodyBuilder.add("playerId", String.valueOf(appToken));
        bodyBuilder.add("type", String.valueOf(type));
        bodyBuilder.add("number", String.valueOf(number));
        bodyBuilder.add("index", String.valueOf(index));

        CommonUtils.postBodyRequest("http://rest.example/service/player/getEarnings",
                bodyBuilder.build(), new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String respString = response.body().string();

                Message msg = Message.obtain();
                msg.what = 3004;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // The toast is posted so that it runs on the handler's thread.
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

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
    public Context context = MyApplication.context;
    public String appToken = MyApplication.imageCacheName;

    public void requestPlayerAssets(Handler handler) {
        ArrayList<String> keyList = new ArrayList<>();
        ArrayList<String> valueList = new ArrayList<>();
        String temp = String.valueOf(appToken);
        l.w.b_2 companion = l.w.k;
        keyList.add(l.w.b_2.a(companion, "playerId", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        valueList.add(l.w.b_2.a(companion, temp, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));

        CommonUtils.postBodyRequest("http://rest.example/service/player/playerAssets",
                new l.t(keyList, valueList), new l.f_2() {
            @Override
            public void a(l.e_2 call, l.g0 response) throws IOException {
                String respString = response.h.string();

                Message msg = Message.obtain();
                msg.what = 3001;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void b(l.e_2 call, IOException e) {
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
        l.t.a_2 bodyBuilder = new l.t.a_2();
        bodyBuilder.a("playerId", String.valueOf(appToken));
        bodyBuilder.a("type", String.valueOf(type));
        bodyBuilder.a("number", String.valueOf(number));
        bodyBuilder.a("index", String.valueOf(index));

        CommonUtils.postBodyRequest("http://rest.example/service/player/getEarnings",
                bodyBuilder.b(), new l.f_2() {
            @Override
            public void a(l.e_2 call, l.g0 response) throws IOException {
                String respString = response.h.string();

                Message msg = Message.obtain();
                msg.what = 3004;
                msg.obj = respString;
                handler.sendMessage(msg);
            }

            @Override
            public void b(l.e_2 call, IOException e) {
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

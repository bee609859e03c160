package api.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;

import java.io.IOException;

public class BundleResultCallback implements l.f_2 {
    public final AppInfoHolder holder;
    public final Handler handler;

    public BundleResultCallback(AppInfoHolder holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) throws IOException {
        String respString = response.h.string();

        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("result", respString);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(holder.context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

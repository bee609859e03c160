package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Sends the response body to the handler as a message with the given code; a network failure
 * shows a toast on the handler's thread.
 */
public class HandlerResultCallback implements Callback {
    public final Context context;
    public final Handler handler;
    public final int what;

    public HandlerResultCallback(Context context, Handler handler, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = response.body().string();
        handler.sendMessage(msg);
    }
}

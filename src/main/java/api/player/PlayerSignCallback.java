/*
 * Adapts an OkHttp Callback to an Android Handler for a sign-in style request. A failed call posts
 * a short network-error toast that runs on the handler's thread and uses the holder's context. A
 * response has its body read fully as a string and sent to the handler as message 6101, with the
 * text in obj.
 */
package api.player;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PlayerSignCallback
        implements Callback
{
    public final AppContextHolder activity;
    public final Handler handler;

    public PlayerSignCallback(AppContextHolder activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // Posting keeps the Toast call on the handler's thread instead of the thread that reports
        // the failure.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(PlayerSignCallback.this.activity.context,
                        R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        // string() consumes the body, so only this call may read it; the text is then passed on in
        // obj.
        String body = response.body().string();

        Message message = Message.obtain();
        message.what = 6101;
        message.obj = body;

        handler.sendMessage(message);
    }
}

/*
 * Turns an OkHttp result into work for an Android Handler. On failure, a Runnable posted to the
 * handler shows a short network-error toast with the holder's context. On a response, the full
 * body is read as a string and sent as message 6103, with the text in obj for the receiver to cast
 * back.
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

public class RecruitReleaseCallback
        implements Callback
{
    public final AppContextHolder activity;
    public final Handler handler;

    public RecruitReleaseCallback(AppContextHolder activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // Posted so that the toast is created on the handler's thread and not on the caller's.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(RecruitReleaseCallback.this.activity.context,
                        R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        // The body can be read only once; the resulting string is all the receiver gets.
        String body = response.body().string();

        Message message = Message.obtain();
        message.what = 6103;
        message.obj = body;

        handler.sendMessage(message);
    }
}

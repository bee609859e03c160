/*
 * Hands an OkHttp result to an Android Handler. On failure, a short network-error toast is posted
 * to run on the handler's thread, using the context from the AppContextHolder. On a response, the
 * body is read in full and its text sent to the handler as the message's obj.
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

/**
 * Same shape as PlayerSignCallback, but a response is forwarded under code 6102.
 */
public class TaskListCallback
        implements Callback
{
    public final AppContextHolder activity;
    public final Handler handler;

    public TaskListCallback(AppContextHolder activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // Posting moves the toast onto the handler's thread; the exception itself is dropped.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(TaskListCallback.this.activity.context,
                        R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        // string() consumes the response body, so it cannot be read a second time; only the
        // finished text crosses to the handler.
        String body = response.body().string();

        Message message = Message.obtain();
        message.what = 6102;
        message.obj = body;

        handler.sendMessage(message);
    }
}

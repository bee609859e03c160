/*
 * Adapts an OkHttp Callback to an Android Handler. A failed call posts a short network-error toast
 * through the handler, using the context kept by the AppContextHolder. A response has its whole
 * body read as a string, which is sent as message 6104 with the text in obj. The handler's owner
 * must switch on what and cast obj to String.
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

public class CompanyInfoUpdateCallback
        implements Callback
{
    public final AppContextHolder activity;
    public final Handler handler;

    public CompanyInfoUpdateCallback(AppContextHolder activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // The toast is posted rather than shown here so that it runs on the handler's thread,
        // which must be able to show UI.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(CompanyInfoUpdateCallback.this.activity.context,
                        R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        // string() reads and consumes the body, so later code cannot read it again; only the
        // finished text is handed on.
        String body = response.body().string();

        Message message = Message.obtain();
        message.what = 6104;
        message.obj = body;

        handler.sendMessage(message);
    }
}

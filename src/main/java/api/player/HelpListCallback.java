/*
 * Sends a help-list reply to the handler with the body in the message's data bundle under
 * "result"; a network failure posts a network-error toast instead.
 */
package api.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HelpListCallback
        implements Callback
{
    public final AppInfoHolder owner;
    public final Handler handler;

    public HelpListCallback(AppInfoHolder owner, Handler handler)
    {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // The toast goes through handler.post so it runs on the handler's thread rather than the
        // OkHttp callback thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(HelpListCallback.this.owner.context,
                        R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        String body = response.body().string();

        // The obtained message keeps what at 0, so receivers must read the body from the bundle,
        // not from obj.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("result", body);

        message.setData(bundle);

        handler.sendMessage(message);
    }
}

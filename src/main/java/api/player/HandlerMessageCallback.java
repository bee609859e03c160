/*
 * Forwards the outcome of an OkHttp call to a Handler as bare messages. A failure sends what 1007
 * with no payload. A response sends what 1002 with the body text in obj.
 */
package api.player;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HandlerMessageCallback
        implements Callback
{
    public final Handler handler;

    public HandlerMessageCallback(OauthLoginRequest request, Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        // No obj is set here, so a receiver handling 1007 must not read obj.
        Message message = Message.obtain();
        message.what = 1007;
        handler.sendMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        String body = response.body().string();

        Message message = Message.obtain();
        message.what = 1002;
        message.obj = body;

        handler.sendMessage(message);
    }
}

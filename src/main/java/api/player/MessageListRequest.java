/*
 * Posts a paged message-list request for the current player and delivers the raw reply to the
 * caller's Handler. loadMessageList builds a form of playerId, type, index and number and sends it
 * with CommonUtils.postBodyRequest. The anonymous callback either posts a network-error toast or
 * sends the body string as message 8106. The context and playerId fields copy MyApplication
 * statics when the object is created, so an existing instance does not see a later change there.
 */
package api.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;

import app.util.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class MessageListRequest
{
    public Context context = MyApplication.appContext;
    public String playerId = MyApplication.imageCacheName;

    public void loadMessageList(int type, int index, int number, final Handler handler)
    {
        FormBody.Builder params = new FormBody.Builder();
        // String.valueOf turns a null playerId into the text "null" instead of throwing.
        params.add("playerId", String.valueOf(playerId));
        params.add("type", String.valueOf(type));
        params.add("index", String.valueOf(index));
        params.add("number", String.valueOf(number));

        CommonUtils.postBodyRequest("https://rest.service.example/service/player/messageList",
                params.build(), new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The toast uses the context captured at construction and runs on
                                // the handler's thread, since the Runnable is posted there.
                                Toast.makeText(MessageListRequest.this.context,
                                        R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        String body = response.body().string();

                        Message message = Message.obtain();
                        message.what = 8106;
                        message.obj = body;

                        handler.sendMessage(message);
                    }
                });
    }
}

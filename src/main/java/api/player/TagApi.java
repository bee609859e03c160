package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * The tags a product can be given; the reply goes to the handler as code 4012.
 */
public class TagApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    public void getTags(Handler handler) {
        CommonUtils.post("http://rest.api.example/service/player/getTags",
                new FormBody.Builder().add("playerId", String.valueOf(playerId)).build(),
                new HandlerResultCallback(context, handler, 4012));
    }
}

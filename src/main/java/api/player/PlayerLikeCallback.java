/*
 * Parses the like reply as JSON and, only when its code field is 200, sends the handler a
 * PlayerLikeComment holding the liked comment's id and the money value under code 2008. Any other
 * code sends nothing.
 */
package api.player;

import android.os.Handler;
import android.os.Message;

import com.pelvavik.baogu.respondBeans.PlayerLikeComment;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply to liking a comment: on code 200 the handler gets code 2008 with the comment id and the
 * money read from the response root.
 */
public class PlayerLikeCallback implements Callback {
    public final PlayerApi api;
    public final String commentId;
    public final Handler handler;

    public PlayerLikeCallback(PlayerApi api, String commentId, Handler handler) {
        this.api = api;
        this.commentId = commentId;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            // code must be present and numeric; e.g. a reply {"code":200,"money":1.5} yields money
            // 1.5, while code 500 sends no message.
            if (json.getInt("code") == 200) {
                PlayerLikeComment likeResult = new PlayerLikeComment();
                likeResult.setCommentId(commentId);
                likeResult.setMoney(json.getDouble("money"));
                Message msg = Message.obtain();
                msg.what = 2008;
                msg.obj = likeResult;
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks a numeric code or money field, lands here, so
            // no message is sent.
            e.printStackTrace();
        }
    }
}

/*
 * Sends a like for a comment as a form POST carrying the player id and the comment id. It also
 * exposes a PlayerApi instance.
 */
package app.api;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import okhttp3.Callback;
import okhttp3.FormBody;

import api.player.PlayerApi;
import app.util.CommonUtils;

public class PlayerCommentHelper {

    /**
     * 数据源
     */
    public PlayerApi dataSource = new PlayerApi();

    public void likeComment(String commentId, Callback callback) {
        Context context = MyApplication.context;
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // The player id is read from MyApplication.imageCacheName at call time, so a later change
        // to that static is picked up.
        bodyBuilder.add("playerId", String.valueOf(MyApplication.imageCacheName));
        bodyBuilder.add("commentId", String.valueOf(commentId));
        CommonUtils.postBodyRequest("http://rest.service.example/service/player/playerLikeComment", bodyBuilder.build(), callback);
    }
}

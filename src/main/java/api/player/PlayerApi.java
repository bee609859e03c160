/*
 * Sends player requests: following another member, deleting a comment reply, reading or updating
 * profile data, and paged fan and follow lists. The handler methods wrap the handler in a
 * HandlerResultCallback with a fixed code (2001, 2004 to 2007), while the Callback overloads give
 * the caller the raw OkHttp reply. Requests about another player send that player's id as playerId
 * and this holder's id as observer.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * Player requests of the "service" generation: every reply goes to the handler with its message code.
 */
public class PlayerApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;
    public String currentPlayerId = MyApplication.imageCacheName;

    /**
     * Wraps the handler so the follow reply arrives as code 2001, then reuses the Callback
     * overload below.
     */
    public void followPlayer(String followId, Handler handler) {
        followPlayer(followId, new HandlerResultCallback(context, handler, 2001));
    }

    /**
     * The body carries only the followed member's id and type "1"; unlike the other requests it
     * sends no playerId field.
     */
    public void followPlayer(String followId, Callback callback) {
        FormBody body = new FormBody.Builder()
                .add("memberId", String.valueOf(followId))
                .add("type", "1")
                .build();
        CommonUtils.postBodyRequest("http://rest.service.example/api/member/rest/biz/userFollow", body, callback);
    }

    /**
     * The caller's Callback gets the reply directly, so no handler code is attached.
     */
    public void deleteReply(int replyId, Callback callback) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("commentReplyId", String.valueOf(replyId))
                .build();
        CommonUtils.postBodyRequest("http://rest.app.example/service/player/deleteCommentReply", body, callback);
    }

    public void getPlayerInfo(String id, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(id))
                .add("observer", String.valueOf(playerId))
                .build();
        CommonUtils.postBodyRequest("https://rest.service.example/service/player/playerInfo", body,
                new HandlerResultCallback(context, handler, 2004));
    }

    public void getFansInfo(String id, int number, int index, Handler handler) {
        loadPage("https://rest.service.example/service/player/getFansInfo", id, number, index, handler, 2006);
    }

    public void getFollowInfo(String id, int number, int index, Handler handler) {
        loadPage("https://rest.service.example/service/player/getFollowInfo", id, number, index, handler, 2007);
    }

    /**
     * Shared by the fan and follow lists; e.g. viewing player "42" with number 20 and index 0
     * sends playerId=42, observer set to this holder's id, number=20, index=0.
     */
    private void loadPage(String url, String id, int number, int index, Handler handler, int what) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(id))
                .add("observer", String.valueOf(playerId))
                .add("number", String.valueOf(number))
                .add("index", String.valueOf(index))
                .build();
        CommonUtils.postBodyRequest(url, body, new HandlerResultCallback(context, handler, what));
    }

    /**
     * The nickname and declaration pass through String.valueOf, so a null value is sent as the
     * text "null"; the reply code is 2005.
     */
    public void updatePlayerInfo(PlayerInfo info, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("nickName", String.valueOf(info.getNickName()))
                .add("declaration", String.valueOf(info.getDeclaration()))
                .build();
        CommonUtils.postBodyRequest("https://rest.service.example/service/player/updatePlayerInfo", body,
                new HandlerResultCallback(context, handler, 2005));
    }
}

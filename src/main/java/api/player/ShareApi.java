/*
 * Builds one paged request per list and routes each through loadPage, so the three methods differ
 * only in URL and reply code: 3332, 3333 and 3334.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * The companies a player works for, holds shares of or follows, a page (index/number) at a time.
 */
public class ShareApi {
    public Context context = MyApplication.context;
    public String playerId = MyApplication.imageCacheName;

    public void getCompanyByCompanyPlayer(int id, int number, int index, Handler handler) {
        loadPage("http://rest.example/service/player/getCompanyByCompanyPlayer", id, number, index, handler, 3332);
    }

    public void getShareByPlayer(int id, int number, int index, Handler handler) {
        loadPage("http://rest.example/service/player/getShareByPlayer", id, number, index, handler, 3333);
    }

    public void getShareByFollow(int id, int number, int index, Handler handler) {
        loadPage("http://rest.example/service/player/getShareByFollow", id, number, index, handler, 3334);
    }

    /**
     * id is the player whose list is wanted and goes out as playerId, while this holder's id goes
     * out as observer; e.g. id 7, number 10, index 1 sends playerId=7, observer set to the
     * holder's id, number=10, index=1.
     */
    private void loadPage(String url, int id, int number, int index, Handler handler, int what) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(id))
                .add("observer", String.valueOf(playerId))
                .add("number", String.valueOf(number))
                .add("index", String.valueOf(index))
                .build();
        CommonUtils.postBodyRequest(url, body, new HandlerResultCallback(context, handler, what));
    }
}

package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 6001.
 */
public class RankingListCallback extends HandlerResultCallback {
    public RankingListCallback(PlayerConfig api, Handler handler) {
        super(api.context, handler, 6001);
    }
}

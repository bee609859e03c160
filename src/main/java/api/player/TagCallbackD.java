package api.player;

import android.os.Handler;

/**
 * Forwards the reply to the handler with code 4015.
 */
public class TagCallbackD extends HandlerResultCallback {
    public TagCallbackD(TagApi api, Handler handler) {
        super(api.context, handler, 4015);
    }
}

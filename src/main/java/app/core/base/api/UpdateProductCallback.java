package app.core.base.api;

import android.os.Handler;

import api.player.TagApi;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 4014.
 */
public class UpdateProductCallback extends HandlerResultCallback {
    public UpdateProductCallback(TagApi api, Handler handler) {
        super(api.context, handler, 4014);
    }
}

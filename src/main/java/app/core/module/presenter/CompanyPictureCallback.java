package app.core.module.presenter;

import android.os.Handler;

import api.player.ShareApi;
import api.player.HandlerResultCallback;

/**
 * Forwards the reply to the handler with code 3331.
 */
public class CompanyPictureCallback extends HandlerResultCallback {
    public CompanyPictureCallback(ShareApi api, Handler handler) {
        super(api.context, handler, 3331);
    }
}

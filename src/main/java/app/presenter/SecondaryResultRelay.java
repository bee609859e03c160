/*
 * Relays a PermissionCallback result to the ProductListPresenter's view as showPrompt on the UI
 * thread; the result is dropped when the presenter has no activity.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class SecondaryResultRelay implements PermissionCallback {

    public final ProductListPresenter host;

    public SecondaryResultRelay(ProductListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(final boolean deniedForever, final String userPested, final String... granted) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread, because the view may have detached after the post.
                    if (host.isViewAttached()) {
                        host.getView().showPrompt(deniedForever, userPested, granted);
                    }
                }
            });
        }
    }
}

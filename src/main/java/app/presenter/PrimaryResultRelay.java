/*
 * Relays a PermissionCallback result to the ProductListPresenter's view as showAlert on the UI
 * thread, and drops it when the presenter has no activity.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class PrimaryResultRelay implements PermissionCallback {

    public final ProductListPresenter host;

    public PrimaryResultRelay(ProductListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(final boolean deniedForever, final String userPested, final String... granted) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked when the runnable runs, since the view may detach after posting.
                    if (host.isViewAttached()) {
                        host.getView().showAlert(deniedForever, userPested, granted);
                    }
                }
            });
        }
    }
}

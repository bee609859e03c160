/*
 * Posts a ProductListPresenter result to showNotice on the UI thread, passing the flag, message
 * and trailing strings unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class FollowToggleCallback implements PermissionCallback {

    public final ProductListPresenter host;

    public FollowToggleCallback(ProductListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean granted, String msg, String... permissions) {
        // Nothing is shown without an activity, or if the view detaches before the runnable runs.
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host.isViewAttached()) {
                        host.getView().showNotice(granted, msg, permissions);
                    }
                }
            });
        }
    }
}

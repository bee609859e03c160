/*
 * Relays a PermissionCallback result to the ShareUserPresenter's view as toggleLoading on the UI
 * thread; nothing happens when there is no activity.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class SharesLoadingRelay implements PermissionCallback {

    public final ShareUserPresenter host;

    public SharesLoadingRelay(ShareUserPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean granted, String msg, String... permissions) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread, since the view may have detached after posting.
                    if (host.isViewAttached()) {
                        host.getView().toggleLoading(granted, msg, permissions);
                    }
                }
            });
        }
    }
}

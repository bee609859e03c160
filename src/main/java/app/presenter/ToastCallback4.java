/*
 * The granted flag, permission and varargs reach the view unchanged; nothing is posted if the
 * presenter has no activity, and the posted task does nothing once the view has detached.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Sends a permission result from MagicCirclePresenter to toggleLoading on the UI thread.
 */
public class ToastCallback4 implements PermissionCallback {

    public final MagicCirclePresenter presenterRef;

    public ToastCallback4(MagicCirclePresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().toggleLoading(granted, permission, permissions);
                    }
                }
            });
        }
    }
}

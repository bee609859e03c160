/*
 * Turns a PermissionCallback result into a warning on BusinessChairmanPresenter's view, passing
 * the flag and both permission arguments through to showWarning on the UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class SharesAliasUpdateCallback implements PermissionCallback {

    public final BusinessChairmanPresenter presenterRef;

    public SharesAliasUpdateCallback(BusinessChairmanPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time, since the view may detach while the runnable is queued.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showWarning(granted, permission, permissions);
                    }
                }
            });
        }
    }
}

/*
 * The granted flag, the single permission and the varargs array reach the view unchanged; the
 * result is dropped if the presenter has no activity when it arrives.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Sends a permission result from CreateProductPresenter to toggleLoading on the UI thread.
 */
public class EditProductCallback implements PermissionCallback {

    public final CreateProductPresenter presenterRef;

    public EditProductCallback(CreateProductPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time, because the view can detach while the task waits
                    // in the UI queue.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().toggleLoading(granted, permission, permissions);
                    }
                }
            });
        }
    }
}

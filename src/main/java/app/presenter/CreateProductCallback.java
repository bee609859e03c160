/*
 * Bridges a background result to the UI thread behind two guards: nothing is posted without an
 * activity, and the view is not called after it detaches.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Sends a permission result from CreateProductPresenter to toggleProgress on the UI thread.
 */
public class CreateProductCallback implements PermissionCallback {

    public final CreateProductPresenter presenterRef;

    public CreateProductCallback(CreateProductPresenter presenter) {
        presenterRef = presenter;
    }

    /**
     * The varargs array is forwarded as it is, so the view receives the same strings, or an empty
     * array when none were passed.
     */
    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().toggleProgress(granted, permission, permissions);
                    }
                }
            });
        }
    }
}

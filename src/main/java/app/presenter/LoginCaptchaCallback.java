/*
 * Relays a permission-style result (a granted flag, one permission and further permissions) to the
 * LoginPresenter's view as a loading toggle, posted to the activity's UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class LoginCaptchaCallback implements PermissionCallback {

    public final LoginPresenter presenterRef;

    public LoginCaptchaCallback(LoginPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable, since the view can detach between posting and
                    // running.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().toggleLoading(granted, permission, permissions);
                    }
                }
            });
        }
    }
}

/*
 * Relays a PermissionCallback result to SupSignDialogPresenter's LoadingToggleView as
 * toggleLoading on the UI thread. The flag, message and params pass through unchanged, and a null
 * activity or a view detached by run time drops them.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class SupSignResultCallback implements PermissionCallback {

    public final SupSignDialogPresenter presenter;

    public SupSignResultCallback(SupSignDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean result, final String msg, final String... params) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(result, msg, params);
                    }
                }
            });
        }
    }
}

/*
 * Passes the outcome of a switch change, with its message and arguments, from the callback thread
 * to the view's toggleLoading on the UI thread.
 */
package app.main.core.presenter;

import app.permission.PermissionCallback;
import app.presenter.PushSettingPresenter;

/**
 * Reports the result of changing a notification switch to the presenter's view, on the UI thread.
 */
public class NotifySwitchUpdateCallback implements PermissionCallback {
    public final PushSettingPresenter presenter;

    public NotifySwitchUpdateCallback(PushSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean success, final String message, final String... args) {
        // A reply arriving after the activity is gone is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread since detaching may happen after posting.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(success, message, args);
                    }
                }
            });
        }
    }
}

/*
 * Forwards a permission result to the PushSettingPresenter's view through toggleLoading on the UI
 * thread, passing result, message and tags unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class SelectionCallbackAdapter implements PermissionCallback {
    public final PushSettingPresenter presenter;

    public SelectionCallbackAdapter(PushSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, String message, String... tags) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is checked inside the Runnable because it may detach between
                    // posting and running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(result, message, tags);
                    }
                }
            });
        }
    }
}

/*
 * Hands a follow result to LabelDetailPresenter's view through toggleDialog on the UI thread. The
 * result is skipped when no activity is held or the view has detached.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class LabelProductFollowCallback implements PermissionCallback {
    public final LabelDetailPresenter presenter;

    public LabelProductFollowCallback(LabelDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, String message, String... tags) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleDialog(result, message, tags);
                    }
                }
            });
        }
    }
}

/*
 * Passes a user follow result to the PersonalAttentionMorePresenter's view as toggleDialog, with
 * its params, on the UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class AttentionUserFollowCallback implements PermissionCallback {

    public final PersonalAttentionMorePresenter presenter;

    public AttentionUserFollowCallback(PersonalAttentionMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean result, final String msg, final String... params) {
        // Dropped without an activity; the view is checked again on the UI thread before use.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleDialog(result, msg, params);
                    }
                }
            });
        }
    }

}

/*
 * Passes a follow result for a label to the PersonalAttentionMorePresenter's view as
 * toggleLoading, with its params, on the UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class AttentionLabelFollowCallback implements PermissionCallback {

    public final PersonalAttentionMorePresenter presenter;

    public AttentionLabelFollowCallback(PersonalAttentionMorePresenter personalAttentionMorePresenter) {
        presenter = personalAttentionMorePresenter;
    }

    @Override
    public void onResult(final boolean result, final String msg, final String... params) {
        // Dropped without an activity; attachment is checked again once on the UI thread, since
        // the view may detach first.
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

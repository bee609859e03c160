/*
 * Passes a success flag, a title and a message list from a PermissionCallback to RankPresenter's
 * view as a hint. The call is posted to the UI thread and skipped when the activity is null or the
 * view is no longer attached.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ResultForwarder implements PermissionCallback {
    public final RankPresenter presenter;

    public ResultForwarder(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean success, final String title,
                         final String... messages) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showHint(success,title,messages);
                    }
                }
            });
        }
    }
}

package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands a member follow outcome, with the row position in args, to the view on the UI thread.
 */
public class FollowMemberCallback implements PermissionCallback {
    public final CompanyPresenter presenter;

    public FollowMemberCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isSuccess, reason, args);
                    }
                }
            });
        }
    }
}

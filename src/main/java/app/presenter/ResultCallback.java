package app.presenter;

import app.permission.PermissionCallback;

/**
 * Routes the result to KamiExchangePresenter's view as a loading toggle. It is skipped when no activity
 * is held.
 */
public class ResultCallback implements PermissionCallback {

    public final KamiExchangePresenter presenter;

    public ResultCallback(KamiExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, String okResult, String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view may have detached.
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isSuccess, okResult, args);
                    }
                }
            });
        }
    }
}

/*
 * Adapts a PermissionCallback result onto BusinessChairmanPresenter's view: the flag, message and
 * extra strings go unchanged to showTipDialog on the UI thread, and the result is dropped without
 * an activity or, at run time, an attached view.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class BusinessResultCallback implements PermissionCallback {

    public final BusinessChairmanPresenter presenter;

    public BusinessResultCallback(BusinessChairmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, String okResult, String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showTipDialog(isSuccess, okResult, args);
                    }
                }
            });
        }
    }
}

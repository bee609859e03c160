/*
 * Posts a MemberSignPresenter result to the view's showMessage on the UI thread, with the flag,
 * message and args unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class FiscalGiftCallback implements PermissionCallback {

    public final MemberSignPresenter presenter;

    public FiscalGiftCallback(MemberSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String message, final String... args) {
        // Dropped without an activity. The view is rechecked at run time, since it may detach
        // after posting.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showMessage(granted, message, args);
                    }
                }
            });
        }
    }

}

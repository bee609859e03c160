package app.presenter;

import app.permission.PermissionCallback;

public class UserListenerCallback implements PermissionCallback {

    public final AccountPresenter presenter;

    public UserListenerCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String message, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showDialog(granted, message, args);
                    }
                }
            });
        }
    }

}

package app.presenter;

import app.permission.PermissionCallback;

public class CompanyListenerCallbackB implements PermissionCallback {

    public final CompanyPresenter presenter;

    public CompanyListenerCallbackB(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String result, final String... args) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showShareStatus(granted, result);
                    }
                }
            });
        }
    }

}

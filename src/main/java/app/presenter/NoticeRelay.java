package app.presenter;

import app.permission.PermissionCallback;

public class NoticeRelay implements PermissionCallback {

    public final ProductListPresenter host;

    public NoticeRelay(ProductListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean granted, String msg, String... permissions) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host.isViewAttached()) {
                        host.getView().showNotice(granted, msg, permissions);
                    }
                }
            });
        }
    }
}

/*
 * Forwards a PermissionCallback result (flag, source, functions) unchanged to
 * ShareInformationModifyPresenter's view as toggleLoading, on the UI thread.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ShareInfoUpdateCallback implements PermissionCallback {
    public final ShareInformationModifyPresenter presenter;

    public ShareInfoUpdateCallback(ShareInformationModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isRequesting, String source, String... functions) {
        // No activity means no UI thread to post to, so the result is dropped; an attached view is
        // checked again when the runnable runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().toggleLoading(isRequesting, source, functions);
                    }
                }
            });
        }
    }
}

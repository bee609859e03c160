/*
 * Passes a PermissionCallback result to the CompanyPresenter's view as showShareMessage on the UI
 * thread; the extra args are dropped.
 */
package app.presenter;

import app.permission.PermissionCallback;

/**
 * Hands the job application's outcome to the view on the UI thread.
 */
public class ApplyJobCallback implements PermissionCallback {
    public final CompanyPresenter presenter;

    public ApplyJobCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final boolean isSuccess, final String reason, final String... args) {
        // With no activity the result is dropped; attachment is checked again on the UI thread,
        // since the view can detach before the posted runnable runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showShareMessage(isSuccess, reason);
                    }
                }
            });
        }
    }
}

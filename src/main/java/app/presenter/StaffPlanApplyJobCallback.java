/*
 * Posts a PermissionCallback result to CompanyPresenter's view as showShareStatus on the UI
 * thread. Only the flag and the result string are passed on, not the varargs. Nothing is shown if
 * the activity is null or the view has detached.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class StaffPlanApplyJobCallback implements PermissionCallback {

    public final CompanyPresenter presenter;

    public StaffPlanApplyJobCallback(CompanyPresenter presenter) {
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

/*
 * Hands a loaded staff bean to CompanyPresenter's view through showSharesStaff on the UI thread,
 * skipping the post when no activity is held.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SharesStaffBean;

import app.api.SharesStaffListener;

public class CompanyStaffCallback implements SharesStaffListener {
    public final CompanyPresenter presenter;

    public CompanyStaffCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSharesStaffLoaded(SharesStaffBean sharesStaffBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The attach check sits inside the runnable, so the view is only touched if it
                    // is still attached when the UI thread runs it.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showSharesStaff(sharesStaffBean);
                    }
                }
            });
        }
    }
}

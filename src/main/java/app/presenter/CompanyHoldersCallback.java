/*
 * Passes a loaded shareholder bean to CompanyPresenter's view through showHolders on the UI
 * thread, and shows nothing when the presenter holds no activity.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SharesHolderBean;

import app.api.SharesHolderListener;

public class CompanyHoldersCallback implements SharesHolderListener {
    public final CompanyPresenter presenter;

    public CompanyHoldersCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSharesHolderLoaded(SharesHolderBean sharesHolderBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the posted runnable, because the view can detach between the
                    // load finishing and the runnable running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showHolders(sharesHolderBean);
                    }
                }
            });
        }
    }
}

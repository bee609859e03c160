/*
 * Posts the WalletBean it receives, unchanged, to a CompanyPresenter's view through showWallet on
 * the UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.WalletBean;

import app.api.WalletCallback;

public class CompanyWalletCallback implements WalletCallback {

    public final CompanyPresenter presenter;

    public CompanyWalletCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final WalletBean walletBean) {
        // Skipped entirely without an activity. The view is rechecked inside the runnable, since
        // it may detach before the runnable runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showWallet(walletBean);
                    }
                }
            });
        }
    }

}

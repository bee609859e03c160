/*
 * Passes wallet data to the KamiExchangePresenter's view, first posting the call onto the
 * activity's UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.WalletBean;

import app.api.WalletCallback;

public class WalletListener implements WalletCallback {

    public final KamiExchangePresenter presenter;

    public WalletListener(KamiExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final WalletBean wallet) {
        // With no activity the wallet is dropped. Attachment is checked inside the Runnable, at
        // the moment of delivery.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showWallet(wallet);
                    }
                }
            });
        }
    }
}

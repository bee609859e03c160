/*
 * Hands a loaded WalletBean to StockTicketPresenter's view through showWallet, posted to the UI
 * thread and dropped when there is no activity or attached view.
 */
package app.presenter;

import app.api.WalletCallback;
import com.pelvavik.baogu.entity.WalletBean;

public class MyExchangeWalletCallback implements WalletCallback {

    public final StockTicketPresenter presenterRef;

    public MyExchangeWalletCallback(StockTicketPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final WalletBean wallet) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-checked at run time because the view may detach after posting.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showWallet(wallet);
                    }
                }
            });
        }
    }
}

/*
 * Loads one page of stock tickets through WalletApi.getExchangeList and shows the result on the UI
 * thread, tagged with the requested type.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.StockTicketBean;

import app.api.StockTicketCallback;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.StockTicketListView;

public class DiscountSelectionPresenter extends AbstractMvpPresenter<StockTicketListView> {

    public WalletApi stockRepo;

    public DiscountSelectionPresenter(Activity activity) {
        super(activity);
        stockRepo = new WalletApi();
    }

    /**
     * type is final so the callback can pass it back to showStockTicketAt. The numeric arguments
     * reach getExchangeList as decimal strings, so page 2 becomes "2".
     */
    public void loadStockTicket(String siteCode, final int type,
                                int page, int pageSize) {
        stockRepo.getExchangeList(this, new StockTicketCallback() {
            @Override
            public void onStockTicket(final StockTicketBean ticket) {
                // Dropped without an activity. The view is rechecked when the runnable runs.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showStockTicketAt(type, ticket);
                            }
                        }
                    });
                }
            }
        }, siteCode, String.valueOf(type), String.valueOf(page), String.valueOf(pageSize));
    }
}

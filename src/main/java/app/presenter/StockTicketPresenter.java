/*
 * Requests an exchange list through WalletApi.getExchangeList and shows the result at a given
 * index. The presenter, an anonymous StockTicketCallback and four strings go to the model; the
 * reply is posted with runOnUiThread and reaches showStockTicketAt only while the view is
 * attached.
 */
package app.presenter;

import android.app.Activity;

import app.api.StockTicketCallback;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.WalletStockView;
import com.pelvavik.baogu.entity.StockTicketBean;

public class StockTicketPresenter extends AbstractMvpPresenter<WalletStockView> {

    public WalletApi model;

    public StockTicketPresenter(Activity activity) {
        super(activity);
        this.model = new WalletApi();
    }

    /**
     * index is captured so the reply shows where it was requested: index 2 is sent as "2" and the
     * bean comes back to slot 2.
     */
    public void loadStockTickets(String bizType, final int index, int opted, final int maxRecord) {
        this.model.getExchangeList(this, new StockTicketCallback() {
            @Override
            public void onStockTicket(final StockTicketBean stockTicketBean) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showStockTicketAt(index, stockTicketBean);
                            }
                        }
                    });
                }
            }
        }, bizType, String.valueOf(index), String.valueOf(opted), String.valueOf(maxRecord));
    }
}

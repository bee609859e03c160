/*
 * Parses all and dealt trade orders into a TradAllAndDealtOrdersBean and runs a
 * TradeOrdersRunnable on the activity's UI thread.
 */
package app.api;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.TradeOrdersHolder;
import app.presenter.TradeOrdersRunnable;

public class TradeOrdersCallback extends ResponseHandler {
    public final TradeOrdersListener listener;

    public TradeOrdersCallback(SharesApi sharesApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, TradeOrdersListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void onSuccessData(String data) {
        TradAllAndDealtOrdersBean bean = new Gson().fromJson(data, TradAllAndDealtOrdersBean.class);
        // The listener must be a TradeOrdersHolder, whose presenter leads to the activity. Any
        // other type makes the cast throw ClassCastException.
        TradeOrdersHolder adapter = (TradeOrdersHolder) listener;
        // Without an activity, the parsed orders are dropped.
        if (adapter.presenter.getActivity() != null) {
            adapter.presenter.getActivity().runOnUiThread(new TradeOrdersRunnable(adapter, bean));
        }
    }
}

package app.presenter;

import android.content.Context;

import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SelectMarketView;

/**
 * The market list screen's presenter; MarketListCallback reports to its view.
 */
public class SelectMarketPresenter extends AbstractMvpPresenter<SelectMarketView> {

    public Context context;

    public SelectMarketPresenter(Context context) {
        this.context = context;
    }
}

/*
 * Single callback that delivers the market share plate bean to the view.
 */
package app.market.home;

import com.pelvavik.baogu.entity.MarketMainSharePlateBean;

import app.mvp.presenter.AppMvpView;

public interface MarketSharePlateView extends AppMvpView {

    void showSharePlate(MarketMainSharePlateBean bean);

}

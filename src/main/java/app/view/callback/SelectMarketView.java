/*
 * Declares two callbacks over AppMvpView; showMarkets needs an ArrayList, so a general List will
 * not compile there.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SelectMarketBean;

import java.util.ArrayList;

public interface SelectMarketView extends AppMvpView {
    void showMarkets(ArrayList<SelectMarketBean> marketList);

    void showMarketError(String err);
}

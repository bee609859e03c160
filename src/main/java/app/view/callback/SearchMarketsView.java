/*
 * Declares two callbacks over AppMvpView: an error message and a market list bean with an
 * isRefresh flag.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SearchMarketsBean;

public interface SearchMarketsView extends AppMvpView {
    void showSearchError(String msg);

    void showSearchMarketList(SearchMarketsBean data, boolean isRefresh);
}

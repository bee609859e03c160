/*
 * Declares three callbacks over AppMvpView; showSearchMarkets accepts any List of
 * SelectMarketBean, while SelectMarketView's showMarkets requires an ArrayList.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SearchLabelsBean;
import com.pelvavik.baogu.entity.SelectMarketBean;

import java.util.List;

public interface SearchLabelsView extends AppMvpView {
    void showSearchLabels(SearchLabelsBean respond);
    void toggleLoading(boolean what, String msg, String...param);
    void showSearchMarkets(List<SelectMarketBean> data);
}

/*
 * Declares five callbacks over AppMvpView.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

public interface CollectCompanyView extends AppMvpView {
    void showCollectTip(String msg);

    /**
     * The extra isRefresh flag makes this an overload of CollectCompanyListView's one-argument
     * showCollectCompanies, not a match, so a class implementing both needs two methods.
     */
    void showCollectCompanies(CollectCompanyListBean collectCompanyList, boolean isRefresh);

    void showCollectError(String error);

    void showCollectMessage(String msg);

    void showCollectUpdate(String companyId, double buyPrice);
}

/*
 * Declares three callbacks over AppMvpView; showCollectUpdate has the same signature as in
 * CollectCompanyView, so one method can implement both.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

public interface CollectCompanyListView extends AppMvpView {
    void showCollectCompanies(CollectCompanyListBean data);

    void toggleLoading(boolean what, String msg, String...param);

    void showCollectUpdate(String id, double value);
}

/*
 * Declares three callbacks over AppMvpView: a loading toggle, an error string, and a person list
 * bean with an isRefresh flag.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CollectPersonListBean;

public interface CollectPersonView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);

    void showCollectPersonError(String error);

    void showCollectPersons(CollectPersonListBean data, boolean isRefresh);
}

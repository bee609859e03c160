/*
 * Declares three callbacks over AppMvpView: one SearchResultBean result and two toggles with
 * identical varargs parameters.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SearchResultBean;

public interface SearchResultView extends AppMvpView {
    void showSearchResult(SearchResultBean respond);
    void toggleLoading(boolean what, String msg, String...param);
    void toggleDialog(boolean what, String msg, String...param);
}

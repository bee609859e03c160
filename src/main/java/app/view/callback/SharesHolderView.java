/*
 * Declares two callbacks over AppMvpView; showHolders matches the one in CompanySharesView.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SharesHolderBean;

public interface SharesHolderView extends AppMvpView {
    void showHolders(SharesHolderBean response);

    void toggleLoading(boolean what, String msg, String...param);
}

/*
 * Declares five callbacks over AppMvpView; CompanyDetailView and LoginView extend it, so their
 * implementers must supply these five too.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.LoginInfo;

public interface AccountBaseView extends AppMvpView {
    void showAccountResult(String commitInfo, int count, String s, String t, String d);

    void showAccountNotice(String response);

    void showAccountToast(String error);

    void dismissLoading();

    void showLoginDetails(LoginInfo response);
}

/*
 * Declares three callbacks over AppMvpView; saveLoginInfo and showAccountInfo both take a
 * LoginInfo and differ only by name.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.LoginInfo;

public interface LoginInfoView extends AppMvpView {
    void saveLoginInfo(LoginInfo info);

    void toggleLoading(boolean what, String msg, String...param);

    void showAccountInfo(LoginInfo data);
}

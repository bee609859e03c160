/*
 * Declares four callbacks over AppMvpView: an argument-free login prompt, a UserInfo result, a
 * message and an error.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.UserInfo;

public interface UserInfoView extends AppMvpView {
    void showLoginPrompt();

    void showUserInfo(UserInfo respond);
    void showUserMessage(String msg);

    void showUserError(String error);

}

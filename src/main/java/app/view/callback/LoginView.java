/*
 * Extends AccountBaseView, so implementers supply these four callbacks plus its five, including
 * showLoginDetails(LoginInfo) beside showLoginInfo(LoginInfo).
 */
package app.view.callback;

import com.pelvavik.baogu.entity.LoginInfo;

public interface LoginView extends AccountBaseView {
    void onLoginSuccess();

    void showLoginInfo(LoginInfo response);
    void showLoginMessage(String message);

    void showLoginError(String error);
}

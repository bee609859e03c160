/*
 * Decodes the login response into LoginInfo and hands it to a LoginListener. When a failure is
 * reported through showToast, it shows a toast and passes null, so onLogin must handle a null
 * login.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LoginInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class LoginCallback extends ResponseHandler {
    public final LoginListener listener;

    public LoginCallback(MemberApi memberApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, LoginListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onLogin(null);
    }

    @Override
    public void onSuccessData(String data) {
        // Gson maps JSON fields onto LoginInfo by name, and fields missing from the body keep
        // their default values.
        LoginInfo loginInfo = new Gson().fromJson(data, new TypeToken<LoginInfo>() {
        }.getType());
        listener.onLogin(loginInfo);
    }
}

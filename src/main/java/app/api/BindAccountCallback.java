package app.api;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LoginInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

/**
 * Reply to binding a QQ/WeChat account to a phone: the data is the login of the bound member.
 */
public class BindAccountCallback extends ResponseHandler {
    public final LoginListener listener;

    public BindAccountCallback(LoginModel model, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, LoginListener listener) {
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
        listener.onLogin(new Gson().fromJson(data, LoginInfo.class));
    }
}

/*
 * Parses a login reply into LoginInfo and passes it to the LoginListener; when showToast runs, the
 * message is toasted and the listener receives null instead.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LoginInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class LoginCallback2 extends ResponseHandler {


    public final LoginListener target;


    /**
     * The helper argument is ignored; only the presenter and listener are used.
     */
    public LoginCallback2(MemberApi helper, AbstractMvpPresenter mvpPresenter, LoginListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        target.onLogin(null);
    }

    @Override
    public void onSuccessData(String data) {
        LoginInfo beans = new Gson().fromJson(data, new TypeToken<LoginInfo>() {
        }.getType());
        //数据处理
        target.onLogin(beans);


    }
}

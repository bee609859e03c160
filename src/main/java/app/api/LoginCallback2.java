package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LoginInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import e.m.b.f0.a_2;
import e.m.b.k_2;

/**
 * Parses the reply into LoginInfo for the LoginListener target.
 */
public class LoginCallback2 extends ResponseHandler {


    public final LoginListener target;


    public LoginCallback2(FansListHelper helper, AbstractMvpPresenter mvpPresenter, LoginListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    /**
     * On error onLogin receives null after the toast, so listeners must handle null.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((LoginListener)target).onLogin(null);
    }

    @Override
    public void onSuccessData(String data) {
        LoginInfo beans = new k_2().c(data, new a_2<LoginInfo>() {
        }.b);
        //数据处理
        ((LoginListener)target).onLogin(beans);


    }
}

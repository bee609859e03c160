/*
 * Turns a staff-list response into a List of BusinessStaffBean for a BusinessStaffListener. A
 * successful body is parsed with Gson as a generic list. When the base handler reports a message
 * through showToast, the text is toasted and the listener then gets null, so onStaffBeans must
 * handle both cases.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.BusinessStaffBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

import java.util.List;

public class BusinessStaffCallback extends ResponseHandler {
    public final BusinessStaffListener callback;

    public BusinessStaffCallback(RequestFactory requestFactory, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, BusinessStaffListener callback) {
        super(mvpPresenter);
        this.callback = callback;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        callback.onStaffBeans(null);
    }

    @Override
    public void onSuccessData(String data) {
        List<BusinessStaffBean> list = new Gson().fromJson(data, new TypeToken<List<BusinessStaffBean>>() {
        }.getType());
        callback.onStaffBeans(list);
    }
}

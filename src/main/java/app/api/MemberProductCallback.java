/*
 * Parses a member-products response into a MemberProductBean and delivers it through
 * GenericListener.onMemberProducts. A message from the base handler is toasted and then followed
 * by a null delivery, so the listener must treat null as a failed load.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.MemberProductBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class MemberProductCallback extends ResponseHandler {
    public final GenericListener listener;

    public MemberProductCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, GenericListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onMemberProducts(null);
    }

    @Override
    public void onSuccessData(String data) {
        MemberProductBean sharesBeanList = new Gson().fromJson(data, new TypeToken<MemberProductBean>() {
        }.getType());
        listener.onMemberProducts(sharesBeanList);
    }
}

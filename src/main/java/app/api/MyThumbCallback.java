/*
 * Parses the user's thumbs response into a MyThumbBean for a MyThumbListener. A message from the
 * base handler is toasted first and then reported as null, so onMyThumbs has to handle a missing
 * bean.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.MyThumbBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class MyThumbCallback extends ResponseHandler {
    public final MyThumbListener callback;

    public MyThumbCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, MyThumbListener callback) {
        super(mvpPresenter);
        this.callback = callback;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        callback.onMyThumbs(null);
    }

    @Override
    public void onSuccessData(String data) {
        // An empty body also yields null from Gson.
        MyThumbBean bean = new Gson().fromJson(data, new TypeToken<MyThumbBean>() {
        }.getType());
        callback.onMyThumbs(bean);
    }
}

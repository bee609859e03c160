/*
 * Parses a product-text response into a SharesProductForTextBean and passes it to a
 * SharesProductTextListener. When the base handler reports a message, the text is toasted and
 * onProductText gets null, so the listener must tell a null failure apart from a parsed bean
 * before using it.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.SharesProductForTextBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class SharesProductTextCallback extends ResponseHandler {
    public final SharesProductTextListener listener;

    public SharesProductTextCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, SharesProductTextListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onProductText(null);
    }

    @Override
    public void onSuccessData(String data) {
        SharesProductForTextBean resultList = new Gson().fromJson(data, new TypeToken<SharesProductForTextBean>() {
        }.getType());
        listener.onProductText(resultList);
    }
}

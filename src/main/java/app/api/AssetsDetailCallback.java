/*
 * Adapts a network response handler to an AssetsTypeCallback. On success the payload string is
 * parsed by Gson into an AssetsDetailBean and passed on. On an error message a toast is shown and
 * the callback receives null.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.AssetsDetailBean;

import java.lang.reflect.Type;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

public class AssetsDetailCallback extends ResponseHandler {
    public final AssetsTypeCallback callback;

    public AssetsDetailCallback(WalletApi walletApi, AbstractMvpPresenter presenter, AssetsTypeCallback cb) {
        super(presenter);
        callback = cb;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Callers get null on failure, so onResult must accept a null detail.
        callback.onResult(null);
    }

    @Override
    public void onSuccessData(String successData) {
        Type type = new TypeToken<AssetsDetailBean>() {
        }.getType();
        AssetsDetailBean data = new Gson().fromJson(successData, type);
        callback.onResult(data);
    }
}

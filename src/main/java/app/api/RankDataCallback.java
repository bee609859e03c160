/*
 * Named handler for RankDataInfo responses that follows the same steps as the anonymous handlers
 * in RankApi. A success payload is parsed with Gson and passed to the RankDataInfoListener. An
 * error message is toasted and turns into a null result.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.RankDataInfo;

import java.lang.reflect.Type;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

public class RankDataCallback extends ResponseHandler {
    public final RankDataInfoListener callback;

    public RankDataCallback(RankApi rankApi, AbstractMvpPresenter presenter, RankDataInfoListener cb) {
        super(presenter);
        callback = cb;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        callback.onResult(null);
    }

    @Override
    public void onSuccessData(String successData) {
        Type type = new TypeToken<RankDataInfo>() {
        }.getType();
        RankDataInfo data = new Gson().fromJson(successData, type);
        callback.onResult(data);
    }
}

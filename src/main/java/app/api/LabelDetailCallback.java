/*
 * Response handler for a label detail request. A successful payload is parsed by Gson into
 * LabelDetailInfo and handed to the LabelDetailListener. An error message is shown as a toast, and
 * the listener gets null.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LabelDetailInfo;

import java.lang.reflect.Type;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

public class LabelDetailCallback extends ResponseHandler {
    public final LabelDetailListener callback;

    public LabelDetailCallback(CompanyServiceApi searchApi, AbstractMvpPresenter presenter, LabelDetailListener cb) {
        super(presenter);
        callback = cb;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // Null is the only failure signal the listener receives.
        callback.onResult(null);
    }

    @Override
    public void onSuccessData(String successData) {
        Type type = new TypeToken<LabelDetailInfo>() {
        }.getType();
        LabelDetailInfo data = new Gson().fromJson(successData, type);
        callback.onResult(data);
    }
}

/*
 * Parses a label's product reply into LabelProductBean and calls the listener directly, with no
 * cast, so any LabelProductListener works here; showToast delivers null after toasting.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LabelProductBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class LabelProductCallback extends ResponseHandler {


    public final LabelProductListener target;


    public LabelProductCallback(ProductRequestHelper helper, AbstractMvpPresenter mvpPresenter, LabelProductListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    @Override
    public void showToast(String message) {
        // The toast call comes first and the null delivery second; a listener must treat null as a
        // failed request.
        ToastUtils.show(message);
        target.onLabelProduct(null);
    }

    @Override
    public void onSuccessData(String data) {
        LabelProductBean bean = new Gson().fromJson(data, new TypeToken<LabelProductBean>() {
        }.getType());
        //数据处理
        target.onLabelProduct(bean);
    }
}

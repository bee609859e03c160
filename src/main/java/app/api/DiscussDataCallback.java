/*
 * Delivers a parsed list of DiscussDataInfo to the listener, cast to DiscussListCallback; on
 * showToast the message is toasted and null is delivered in place of a list.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.DiscussDataInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.DiscussListCallback;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class DiscussDataCallback extends ResponseHandler {


    public final DiscussDataListener target;


    public DiscussDataCallback(CompanyServiceApi helper, AbstractMvpPresenter mvpPresenter, DiscussDataListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((DiscussListCallback)target).onDiscussLoaded(null);
    }

    @Override
    public void onSuccessData(String data) {
        // The TypeToken keeps the List element type at runtime, so Gson builds DiscussDataInfo
        // objects rather than generic maps.
        List<DiscussDataInfo> beans = new Gson().fromJson(data, new TypeToken<List<DiscussDataInfo>>() {
        }.getType());
        //数据处理
        ((DiscussListCallback)target).onDiscussLoaded(beans);
    }
}

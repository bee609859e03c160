/*
 * Parses a company detail reply with Gson into CompanyDetailInfo and passes it on through a
 * CompanyDetailRelay cast. showToast toasts the message and passes null, so the relay must accept
 * a null detail.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.CompanyDetailInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.CompanyDetailRelay;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class CompanyDetailCallback extends ResponseHandler {


    /**
     * Must be a CompanyDetailRelay at runtime, or both callbacks throw ClassCastException.
     */
    public final CompanyDetailListener target;


    public CompanyDetailCallback(CompanyServiceApi helper, AbstractMvpPresenter mvpPresenter, CompanyDetailListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((CompanyDetailRelay)target).onCompanyDetail(null);
    }

    @Override
    public void onSuccessData(String data) {
        CompanyDetailInfo beans = new Gson().fromJson(data, new TypeToken<CompanyDetailInfo>() {
        }.getType());
        //数据处理
        ((CompanyDetailRelay)target).onCompanyDetail(beans);
    }
}

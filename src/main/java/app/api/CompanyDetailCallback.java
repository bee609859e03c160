package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.CompanyDetailInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.CompanyDetailRelay;
import e.m.b.f0.a_2;
import e.m.b.k_2;

/**
 * The target must be a CompanyDetailRelay; both handlers cast it.
 */
public class CompanyDetailCallback extends ResponseHandler {


    public final MarkerInterface target;


    public CompanyDetailCallback(CompanyFollowHelper helper, AbstractMvpPresenter mvpPresenter, MarkerInterface target) {
        super(mvpPresenter);
        this.target = target;
    }


    /**
     * Failure is reported as null after the toast, so onCompanyDetail must handle null.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((CompanyDetailRelay)target).onCompanyDetail(null);
    }

    @Override
    public void onSuccessData(String data) {
        CompanyDetailInfo beans = new k_2().c(data, new a_2<CompanyDetailInfo>() {
        }.b);
        //数据处理
        ((CompanyDetailRelay)target).onCompanyDetail(beans);
    }
}

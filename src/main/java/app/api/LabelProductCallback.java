package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.LabelProductBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.LabelProductReceiver;
import e.m.b.f0.a_2;
import e.m.b.k_2;

/**
 * The target must also be a LabelProductReceiver; both success and error are delivered through
 * that cast.
 */
public class LabelProductCallback extends ResponseHandler {


    public final LabelProductListener target;


    public LabelProductCallback(ProductRequestHelper helper, AbstractMvpPresenter mvpPresenter, LabelProductListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    /**
     * Null is sent after the toast, so onLabelProduct must treat null as failure.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((LabelProductReceiver)target).onLabelProduct(null);
    }

    @Override
    public void onSuccessData(String data) {
        LabelProductBean bean = new k_2().c(data, new a_2<LabelProductBean>() {
        }.b);
        //数据处理
        ((LabelProductReceiver)target).onLabelProduct(bean);
    }
}

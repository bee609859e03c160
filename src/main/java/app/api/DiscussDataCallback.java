package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.DiscussDataInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.DiscussListCallback;
import e.m.b.f0.a_2;
import e.m.b.k_2;

import java.util.List;

/**
 * The target must be a DiscussListCallback; both handlers rely on that cast.
 */
public class DiscussDataCallback extends ResponseHandler {


    public final EmptyMarker target;


    public DiscussDataCallback(CompanyFollowHelper helper, AbstractMvpPresenter mvpPresenter, EmptyMarker target) {
        super(mvpPresenter);
        this.target = target;
    }


    /**
     * Errors arrive as a null list, so onDiscussLoaded must accept null.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((DiscussListCallback)target).onDiscussLoaded(null);
    }

    @Override
    public void onSuccessData(String data) {
        List<DiscussDataInfo> beans = new k_2().c(data, new a_2<List<DiscussDataInfo>>() {
        }.b);
        //数据处理
        ((DiscussListCallback)target).onDiscussLoaded(beans);
    }
}

package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.NoticeBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.NoticeHolder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * The target must be a NoticeHolder, or both handlers throw ClassCastException.
 */
public class NoticeCallback extends ResponseHandler {


    public final NoticeListener target;


    public NoticeCallback(FansListHelper helper, AbstractMvpPresenter mvpPresenter, NoticeListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    /**
     * After the toast the holder gets null; onNotice must handle that.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        ((NoticeHolder)target).onNotice(null);
    }

    @Override
    public void onSuccessData(String data) {
        NoticeBean bean = new Gson().fromJson(data, new TypeToken<NoticeBean>() {
        }.getType());
        //数据处理
        ((NoticeHolder)target).onNotice(bean);
    }
}

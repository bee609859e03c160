/*
 * Success data is read by Gson into a NoticeBean; the showToast path toasts the message before the
 * null delivery, so listeners need a null check.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.NoticeBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * Hands the parsed notice page, or null after a failure, to the target.
 */
public class NoticeCallback extends ResponseHandler {


    public final NoticeListener target;


    /**
     * The helper argument is not stored; the presenter goes to ResponseHandler and the listener is
     * called directly without a cast.
     */
    public NoticeCallback(MemberApi helper, AbstractMvpPresenter mvpPresenter, NoticeListener target) {
        super(mvpPresenter);
        this.target = target;
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        target.onNoticeLoaded(null);
    }

    @Override
    public void onSuccessData(String data) {
        NoticeBean bean = new Gson().fromJson(data, new TypeToken<NoticeBean>() {
        }.getType());
        //数据处理
        target.onNoticeLoaded(bean);
    }
}

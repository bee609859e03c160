/*
 * Parses a reply-list response with Gson into one MyReplyBean and hands it to the MyReplyListener,
 * with one call per outcome.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.MyReplyBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

/**
 * callback gets the parsed MyReplyBean on success and null after a
 * failure toast.
 */
public class ReplyCallback extends ResponseHandler {

    public final MyReplyListener callback;

    public ReplyCallback(ProductRequestHelper this$0, AbstractMvpPresenter<? extends AppMvpView> presenter, MyReplyListener target) {
        super(presenter);
        callback = target;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        callback.onMyReplies(null);
    }

    @Override
    public void onSuccessData(String data) {
        // The TypeToken fixes the target as MyReplyBean, so data must be a JSON object of that
        // shape.
        MyReplyBean zt = (MyReplyBean) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken<MyReplyBean>(){}.getType());

        callback.onMyReplies(zt);
    }
}

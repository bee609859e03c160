package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.MyReplyBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.ReplyListener;

/**
 * callback must be a ReplyListener. It gets the parsed MyReplyBean on success and null after a
 * failure toast.
 */
public class ReplyCallback extends ResponseHandler {

    public final ReplyResultListener callback;

    public ReplyCallback(ProductRequestHelper this$0, AbstractMvpPresenter<? extends AppMvpView> presenter, ReplyResultListener target) {
        super(presenter);
        callback = target;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        ((ReplyListener)callback).onReplyLoaded(null);
    }

    @Override
    public void onSuccessData(String data) {
        MyReplyBean zt = (MyReplyBean) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken<MyReplyBean>(){}.getType());

        ((ReplyListener)callback).onReplyLoaded(zt);
    }
}

/*
 * Parses a staff response into a SharesStaffBean and hands it to a SharesStaffListener. A message
 * reported through showToast is shown as a toast, then the listener is called with null. On
 * success Gson also yields null for an empty body, so null is possible on both paths.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.SharesStaffBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class SharesStaffCallback extends ResponseHandler {
    public final SharesStaffListener listener;

    public SharesStaffCallback(SharesApi sharesApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, SharesStaffListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onSharesStaffLoaded(null);
    }

    @Override
    public void onSuccessData(String data) {
        SharesStaffBean resultBean = new Gson().fromJson(data, new TypeToken<SharesStaffBean>() {
        }.getType());
        listener.onSharesStaffLoaded(resultBean);
    }
}

/*
 * Delivers the saleable share quantity to a ShareSaleableListener. On success the body is parsed
 * with Gson. A reported message shows no toast; instead the listener gets a freshly constructed
 * ShareSaleableQuantityInfo, so that path never delivers null.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class ShareSaleableQuantityCallback extends ResponseHandler {
    public final ShareSaleableListener listener;

    public ShareSaleableQuantityCallback(SharesApi sharesApi, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, ShareSaleableListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void onSuccessData(String data) {
        ShareSaleableQuantityInfo sharesBeanList = new Gson().fromJson(data, new TypeToken<ShareSaleableQuantityInfo>() {
        }.getType());
        listener.onSaleableQuantity(sharesBeanList);
    }

    @Override
    public void showToast(String message) {
        listener.onSaleableQuantity(new ShareSaleableQuantityInfo());
    }
}

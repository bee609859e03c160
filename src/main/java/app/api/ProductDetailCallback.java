/*
 * Parses a product detail response with Gson into ProductDetailInfo and delivers it to a
 * ProductDetailInfoListener. On a message from the base handler, it shows a toast and then calls
 * onProductDetail with null, so listeners must handle both a filled bean and null.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.ProductDetailInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class ProductDetailCallback extends ResponseHandler {
    public final ProductDetailInfoListener listener;

    public ProductDetailCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, ProductDetailInfoListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onProductDetail(null);
    }

    @Override
    public void onSuccessData(String data) {
        ProductDetailInfo productDetailInfo = new Gson().fromJson(data, new TypeToken<ProductDetailInfo>() {
        }.getType());
        listener.onProductDetail(productDetailInfo);
    }
}

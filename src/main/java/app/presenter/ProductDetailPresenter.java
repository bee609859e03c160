/*
 * Requests a product's details and shows them on the view. loadProductDetail builds a GET request
 * with the product id and hands the reply to ProductDetailCallback, together with
 * detailRepository, this presenter and a listener. The listener posts the parsed ProductDetailInfo
 * to the UI thread and shows it only while the view is attached.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.ProductDetailInfo;

import java.util.Locale;

import app.api.BasicsApi;
import app.api.MemberApi;
import app.api.ProductDetailCallback;
import app.api.ProductDetailInfoListener;
import app.api.ProductRequestHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.ProductDetailView;

public class ProductDetailPresenter extends AbstractMvpPresenter<ProductDetailView> {
    public final ProductRequestHelper infoRepository = new ProductRequestHelper();
    public final MemberApi commonRepository = new MemberApi();
    public final ProductRequestHelper detailRepository = new ProductRequestHelper();
    public final BasicsApi shareRepository = new BasicsApi();

    public ProductDetailPresenter(Activity activity) {
        super(activity);
    }

    public void loadProductDetail(final String productId) {
        ProductDetailInfoListener callback = new ProductDetailInfoListener() {
            @Override
            public void onProductDetail(final ProductDetailInfo info) {
                // With no activity there is no UI thread to post to, so the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (isViewAttached()) {
                                getView().showProductDetail(info);
                            }
                        }
                    });
                }
            }
        };
        // productId is inserted as given; the locale does not change how %s prints a String.
        CommonUtils.doGet(String.format(Locale.getDefault(),
                "http://api.backend.example/api/product/rest/product/getProductDetails?productId=%s", productId),
                new ProductDetailCallback(detailRepository, this, callback));
    }
}

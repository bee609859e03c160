/*
 * Sends paged requests for recommended and followed products through CommonUtils and hands the
 * answers to the RecommendView on the UI thread. Followed products go through an inline listener
 * that wraps a new RecommendProductView only as a holder for RecommendProductRunnable, which then
 * calls showRecommendProduct if the view is still attached.
 */
package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.api.FollowProductsResponseCallback;
import app.api.ProductRequestHelper;
import app.api.RecommendProductListener;
import app.api.RecommendCallback;
import app.api.RecommendProductsResponseCallback;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.recommend.RecommendView;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;
import app.util.CommonUtils;

/**
 * 获取商品数据
 */
public class ProductListPresenter extends AbstractMvpPresenter<RecommendView> {

    public final BasicsApi bannerModel = new BasicsApi();
    public final SharesApi sharesModel = new SharesApi();
    public final CompanyServiceApi companyModel = new CompanyServiceApi();
    public final ProductRequestHelper followModel = new ProductRequestHelper();
    public final ProductRequestHelper productRepo = new ProductRequestHelper();
    public final MemberApi memberRepo = new MemberApi();

    public ProductListPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 获取推荐商品信息
     */
    public void loadRecommendProducts(int currPage, int pageSize) {
        // The view is cast to a Fragment when the listener is built, so this call needs a view
        // that is a Fragment, or it throws ClassCastException before any request is sent.
        String url = String.format("https://rest.service.example/api/product/rest/product/queryRecommendProducts?currPage=%s&pageSize=%s", currPage, pageSize);
        // RecommendCallback flattens the answer into recommend rows for the view's showMainRecommends.
        CommonUtils.sendGetRequest(url, new RecommendCallback(followModel, this, new HomeRecommendListener((androidx.fragment.app.Fragment) getView(), this)));
    }

    /**
     * 获取关注产品
     */
    public void loadFollowProducts(int currPage, int pageSize) {
        // Page numbers are written as decimal text, e.g. page 1 and size 10 give
        // currPage=1&pageSize=10.
        String url = String.format("https://rest.service.example/api/product/rest/product/queryFollowProducts?currPage=%s&pageSize=%s", currPage, pageSize);
        CommonUtils.sendGetRequest(url, new FollowProductsResponseCallback(followModel, this, new RecommendProductListener() {
            @Override
            public void onRecommendProduct(RecommendProductBeanResp result) {
                // A null result or a missing activity ends the request with no view call.
                if (getActivity() != null && result != null) {
                    getActivity().runOnUiThread(new RecommendProductRunnable(new RecommendProductView(ProductListPresenter.this), result));
                }
            }
        }));
    }

    /**
     * Also usable as a listener on its own: it posts itself with the result to the UI thread,
     * where RecommendProductRunnable reads presenter from it.
     */
    public static class RecommendProductView implements RecommendProductListener {

        public final ProductListPresenter presenter;

        public RecommendProductView(ProductListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRecommendProduct(RecommendProductBeanResp result) {
            if (presenter.getActivity() != null && result != null) {
                presenter.getActivity().runOnUiThread(new RecommendProductRunnable(this, result));
            }
        }
    }

}

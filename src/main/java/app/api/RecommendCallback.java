/*
 * Flattens a recommend reply into a MainRecommendsBean. The paging numbers come from productPage,
 * and each product becomes one entry. The company detail and the member recommendation are then
 * each added as one more entry when present. Every entry is tagged with the reply's recommendType,
 * and the result is delivered through a MainRecommendsRunnable on the UI thread of the listener
 * owner's activity.
 */
package app.api;

import androidx.fragment.app.FragmentActivity;

import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.entity.MainRecommendsBean;
import com.pelvavik.baogu.entity.RecommendBeanResp;
import com.pelvavik.baogu.entity.RecommendProductBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.HomeRecommendListener;
import app.presenter.MainRecommendsRunnable;

import java.util.ArrayList;

public class RecommendCallback extends ResponseHandler {

    public final RecommendListener callback;

    public RecommendCallback(ProductRequestHelper this$0, AbstractMvpPresenter<? extends AppMvpView> presenter,
        RecommendListener target) {
        super(presenter);
        this.callback = target;
    }

    @Override
    public void onSuccessData(String data) {
        RecommendBeanResp zt = (RecommendBeanResp) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<RecommendBeanResp>(){}.getType());

        // Paging fields are copied as is from productPage, so paging follows the product list
        // alone.
        MainRecommendsBean mainRecommendsBean = new MainRecommendsBean();
        mainRecommendsBean.setCurrPage(zt.getProductPage().getCurrPage());
        mainRecommendsBean.setPageSize(zt.getProductPage().getPageSize());
        mainRecommendsBean.setTotalCount(zt.getProductPage().getTotalCount());
        mainRecommendsBean.setTotalPage(zt.getProductPage().getTotalPage());

        ArrayList<MainRecommendBean> mainRecommendBeans = new ArrayList<>();

        // A null or empty product list adds nothing here, and the company and member entries can
        // still follow.
        if (zt.getProductPage().getList() != null && zt.getProductPage().getList().size() > 0 ) {
            for (RecommendProductBean item : zt.getProductPage().getList()) {
                MainRecommendBean bean = new MainRecommendBean();
                bean.setProductModel(item);
                bean.setRecommendType(zt.getRecommendType());
                mainRecommendBeans.add(bean);

            }
        }

        // Entries come in this order: products, then company, then member. For example, 3 products
        // and a company detail with no member give 4 entries, with the company last.
        if (zt.getCompanyDetailModel() != null ) {
            MainRecommendBean bean = new MainRecommendBean();
            bean.setCompanyDetailModel(zt.getCompanyDetailModel());

            bean.setRecommendType(zt.getRecommendType());
            mainRecommendBeans.add(bean);
        }

        if (zt.getMemberRecommendModel() != null ) {
            MainRecommendBean bean = new MainRecommendBean();
            bean.setMemberRecommendModel(zt.getMemberRecommendModel());

            bean.setRecommendType(zt.getRecommendType());
            mainRecommendBeans.add(bean);

        }

        mainRecommendsBean.setList(mainRecommendBeans);

        // callback must be a HomeRecommendListener, or this cast throws.
        HomeRecommendListener listener = ((HomeRecommendListener)this.callback);
        FragmentActivity activity = listener.owner.getActivity();
        // With no activity the result is dropped and the listener is not called.
        if (activity != null) {
            activity.runOnUiThread(new MainRecommendsRunnable (listener, mainRecommendsBean));
        }
    }

}

/*
 * Delivers recommended banners to the ProductListPresenter's view, moving the call onto the
 * activity's UI thread first.
 */
package app.presenter;

import com.pelvavik.baogu.entity.BannerListInfo;

import java.util.List;

import app.api.BannerListCallback;

public class BannerPresenterListener implements BannerListCallback {
    public final ProductListPresenter presenter;

    public BannerPresenterListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannerList(final List<BannerListInfo> banners) {
        // A missing activity drops the banners. The view is rechecked inside the Runnable, since
        // it can detach before the post runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showRecommendBanners(banners);
                    }
                }
            });
        }
    }
}

/*
 * Forwards a banner list from BannerListCallback to the SharesRankPresenter's view on the
 * activity's UI thread; when the presenter has no activity, the list is dropped.
 */
package app.presenter;

import com.pelvavik.baogu.entity.BannerListInfo;

import java.util.List;

import app.api.BannerListCallback;

public class BannerListRelay implements BannerListCallback {

    public final SharesRankPresenter host;

    public BannerListRelay(SharesRankPresenter host) {
        this.host = host;
    }

    @Override
    public void onBannerList(final List<BannerListInfo> banners) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable because the view can detach between posting and
                    // running.
                    if (host.isViewAttached()) {
                        host.getView().showBanners(banners);
                    }
                }
            });
        }
    }
}

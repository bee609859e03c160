/*
 * Receives the splash screen's banner list and passes it to the SplashPresenter's view after
 * switching to the activity's UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.BannerListInfo;

import java.util.List;

import app.api.BannerListCallback;

public class BannerListener implements BannerListCallback {

    public final SplashPresenter presenter;

    public BannerListener(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBannerList(final List<BannerListInfo> banners) {
        // Without an activity the list is dropped. Attachment is checked only when the Runnable
        // runs, because the view may go away in between.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBanners(banners);
                    }
                }
            });
        }
    }
}

/*
 * Declares eight callbacks over AppMvpView: five deliver data, three take no arguments.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.BannerOrder;
import com.pelvavik.baogu.entity.Collect;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.entity.HotStock;
import com.pelvavik.baogu.entity.PlayerAndShareRank;

import java.util.List;

public interface HomeView extends AppMvpView {
    void showBannerOrder(BannerOrder response);

    void showCollectList(List<Collect> collectList);

    void showPlayerShareRank(PlayerAndShareRank respond);

    /**
     * showHomeError, showHomeEmpty and hideHomeLoading carry no message or cause, so an
     * implementer learns nothing beyond which method was called.
     */
    void showHomeError();

    void showHomeEmpty();

    void hideHomeLoading();

    void showCustomBanners(List<CustomBannerInfo> banners);

    void showHotStocks(List<HotStock> hotStocks);
}

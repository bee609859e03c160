/*
 * Declares five callbacks over AppMvpView: a banner list, a string pair, two argument-free calls
 * and a two-string error call.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.BannerListInfo;

import java.util.List;

public interface BannerView extends AppMvpView {
    void showBanners(List<BannerListInfo> data);

    void showBannerPair(String s, String s1);

    void hideBanners();

    void showBannerEmpty();

    void showBannerError(String msg, String e);
}

package app.presenter;

import com.pelvavik.baogu.entity.BannerOrder;
import com.pelvavik.baogu.entity.Collect;
import com.pelvavik.baogu.entity.CustomBannerInfo;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBannerCallback implements l.f_2 {
    public final HotStockPresenter presenter;

    public final boolean showLoading;
    public final int type;

    public HomeBannerCallback(HotStockPresenter presenter, boolean showLoading, int type) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.type = type;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        if (showLoading) {
            presenter.getView().hideHomeLoading();
        }
        try {
            String content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.optInt("code") == 200) {
                if (type == 0) {
                    String bannerValue = object.getString("banner");
                    List<CustomBannerInfo> customBanners = (List<CustomBannerInfo>)
                            new e.m.b.k_2().c(bannerValue, new e.m.b.f0.a_2<List<CustomBannerInfo>>(){}.b);
                    if (customBanners != null && customBanners.size() > 0) {
                        presenter.getView().showCustomBanners(customBanners);
                    }
                    String collectValue = object.getString("collect");
                    List<Collect> collects = (List<Collect>)
                            new e.m.b.k_2().c(collectValue, new e.m.b.f0.a_2<List<Collect>>(){}.b);
                    presenter.getView().showCollectList(collects);
                    String bannerOrderValue = object.getString("bannerOrder");
                    BannerOrder bannerOrder
                            = new e.m.b.k_2().b(bannerOrderValue, BannerOrder.class);
                    if (bannerOrder != null && bannerOrder.getBanners() != null) {
                        presenter.getView().showBannerOrder(bannerOrder);
                    }
                }
            } else {
                presenter.getView().showHomeEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.getView().showHomeEmpty();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showHomeEmpty();
    }
}

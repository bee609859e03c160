/*
 * Fills the home screen from one reply. When "code" is 200 and the request type is 0, the
 * "banner", "collect" and "bannerOrder" strings are parsed with Gson and handed to the view. A
 * non-200 code or a JSON error shows the empty state. The loading indicator, when requested, is
 * hidden as soon as a reply arrives for an attached view.
 */
package app.presenter;

import com.pelvavik.baogu.entity.BannerOrder;
import com.pelvavik.baogu.entity.Collect;
import com.pelvavik.baogu.entity.CustomBannerInfo;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBannerCallback implements okhttp3.Callback {
    public final HotStockPresenter presenter;

    public final boolean showLoading;
    public final int type;

    public HomeBannerCallback(HotStockPresenter presenter, boolean showLoading, int type) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.type = type;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // With no view to update, the body is never read, so the response is closed here to
        // release its connection.
        if (!presenter.isViewAttached()) {
            response.close();
            return;
        }
        if (showLoading) {
            presenter.getView().hideHomeLoading();
        }
        try {
            String content = response.body().string();
            JSONObject object = new JSONObject(content);
            // optInt yields 0 when "code" is absent, so such a reply shows the empty state rather
            // than throwing.
            if (object.optInt("code") == 200) {
                if (type == 0) {
                    String bannerValue = object.getString("banner");
                    // The anonymous TypeToken subclass keeps the element type, so Gson builds
                    // CustomBannerInfo objects rather than generic maps.
                    List<CustomBannerInfo> customBanners = (List<CustomBannerInfo>)
                            new com.google.gson.Gson().fromJson(bannerValue, new com.google.gson.reflect.TypeToken<List<CustomBannerInfo>>(){}.getType());
                    if (customBanners != null && customBanners.size() > 0) {
                        presenter.getView().showCustomBanners(customBanners);
                    }
                    String collectValue = object.getString("collect");
                    List<Collect> collects = (List<Collect>)
                            new com.google.gson.Gson().fromJson(collectValue, new com.google.gson.reflect.TypeToken<List<Collect>>(){}.getType());
                    // Passed on even when null or empty, unlike the banners and banner order,
                    // which are shown only when present.
                    presenter.getView().showCollectList(collects);
                    String bannerOrderValue = object.getString("bannerOrder");
                    BannerOrder bannerOrder
                            = new com.google.gson.Gson().fromJson(bannerOrderValue, BannerOrder.class);
                    if (bannerOrder != null && bannerOrder.getBanners() != null) {
                        presenter.getView().showBannerOrder(bannerOrder);
                    }
                }
            } else {
                presenter.getView().showHomeEmpty();
            }
        } catch (JSONException e) {
            // Only a JSONException reaches here; a key missing after the banners were already
            // shown still switches the view to the empty state.
            e.printStackTrace();
            presenter.getView().showHomeEmpty();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed call does not hide the loading indicator; it only shows the empty state.
        if (presenter.isViewAttached()) {
            presenter.getView().showHomeEmpty();
        }
    }
}

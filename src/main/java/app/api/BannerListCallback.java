/*
 * Single-method listener that hands a list of BannerListInfo entries onward.
 */
package app.api;

import com.pelvavik.baogu.entity.BannerListInfo;

import java.util.List;

public interface BannerListCallback {

    void onBannerList(List<BannerListInfo> list);
}

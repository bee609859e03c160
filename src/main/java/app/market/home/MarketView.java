/*
 * View callbacks for the market home screen, through which a presenter delivers names, banners,
 * collected companies, QuickMultipleEntity items and the trade orders bean.
 */
package app.market.home;

import com.pelvavik.baogu.entity.BannerListInfo;
import com.pelvavik.baogu.entity.CollectCompanyListBean;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface MarketView extends AppMvpView {
    void showNames(List<String> names);

    void showBanners(List<BannerListInfo> datas);

    void showCollectCompanies(CollectCompanyListBean datas);

    void showQuickItems(List<QuickMultipleEntity> datas);

    void showTradeOrders(TradAllAndDealtOrdersBean tradAllAndDealtOrdersBeans);
}

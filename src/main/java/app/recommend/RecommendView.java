/*
 * View callbacks for the recommend screen: recommended product and main recommendation data,
 * banners, a discussion list and a plain message string. It also has four message callbacks (tip,
 * notice, alert and prompt), and each takes a boolean flag, a main text and optional extra
 * strings.
 */
package app.recommend;

import com.pelvavik.baogu.entity.BannerListInfo;
import com.pelvavik.baogu.entity.DiscussDataInfo;
import com.pelvavik.baogu.entity.MainRecommendsBean;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface RecommendView extends AppMvpView {

    void showRecommendProduct(RecommendProductBeanResp bean);

    void showRecommendMessage(String message);

    void showTip(boolean quote, String tip, String... content);

    void showNotice(boolean quote, String tip, String... content);

    void showAlert(boolean finish, String tip, String... content);

    void showRecommendBanners(List<BannerListInfo> data);

    void showMainRecommends(MainRecommendsBean data);

    void showPrompt(boolean finish, String message, String... text);

    void showDiscussions(List<DiscussDataInfo> discussions);
}

/*
 * Declares one callback over AppMvpView that receives a List of SharesMarketRankInfo.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import java.util.List;

public interface SharesMarketRankView extends AppMvpView {
    void showSharesMarketRank(List<SharesMarketRankInfo> respond);
}

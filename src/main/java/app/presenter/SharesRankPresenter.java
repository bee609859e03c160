/*
 * Presenter for a MarketView that loads the shares market rank. Five repositories are created as
 * field initializers, which run before the constructor body. loadSharesRank sends a request
 * through CommonUtils.sendRequest with a SharesRankCallback that receives shareRepo, this
 * presenter, the sort value and a listener. That listener posts the resulting item list to the UI
 * thread.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;
import java.util.Locale;

import app.api.BasicsApi;
import app.api.CollectCompanyListHelper;
import app.api.SharesRankListener;
import app.api.PlaceholderHolder;
import app.api.RankRepository;
import app.api.SharesApi;
import app.api.SharesRankCallback;
import app.market.home.MarketView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

public class SharesRankPresenter extends AbstractMvpPresenter<MarketView> {

    public PlaceholderHolder shareRepo = new PlaceholderHolder();

    public BasicsApi accountRepo = new BasicsApi();

    public RankRepository productRepo = new RankRepository();

    public SharesApi tradeRepo = new SharesApi();

    public CollectCompanyListHelper homeRepo = new CollectCompanyListHelper();

    public SharesRankPresenter(Activity activity) {
        super(activity);
    }

    /**
     * sort becomes the type query value, so 2 gives getSharesMarketRank?type=2, with Locale.ROOT
     * keeping the digits ASCII; sort is also passed to the callback.
     */
    public void loadSharesRank(int sort) {
        SharesRankListener listener = new SharesRankListener() {
            @Override
            public void onQuickItems(final List<QuickMultipleEntity> data) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showQuickItems(data);
                            }
                        }
                    });
                }
            }
        };
        CommonUtils.sendRequest(String.format(Locale.ROOT,
                "http://rest.app-backend.example/api/shares/rest/sharesUser/getSharesMarketRank?type=%d", sort),
                new SharesRankCallback(shareRepo, this, sort, listener));
    }
}

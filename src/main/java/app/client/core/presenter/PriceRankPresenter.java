/*
 * A presenter for QuickListView that posts the wallet rank-list request for one page. The reply
 * goes to a CompanyPriceCallback built with rankRepo, this presenter, the page number and a
 * RankListCallback. When that listener is called with a total page count and entities, they reach
 * the view on the UI thread.
 */
package app.client.core.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.CompanyPriceCallback;
import app.api.RankApi;
import app.api.RankListCallback;
import app.api.RankRepository;
import app.mvp.presenter.AbstractMvpPresenter;
import app.rank.QuickListView;
import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * The company price rank: last season's top rows for the tags, and this season's list a page at a time.
 */
public class PriceRankPresenter extends AbstractMvpPresenter<QuickListView> {
    public RankRepository rankApi = new RankRepository();
    public RankApi rankRepo = new RankApi();

    public PriceRankPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Loads one page of the price rank (type 1); page 1 also carries last season's header.
     */
    public void loadRankList(int currPage, int pageSize) {
        // Results are posted to the UI thread before the view is touched.
        RankListCallback listener = new RankListCallback() {
            @Override
            public void onResult(final int totalPage, final List<QuickMultipleEntity> entities) {
                // With no activity available, the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside run, because the view can detach between posting and
                            // running.
                            if (isViewAttached()) {
                                getView().showQuickList(totalPage, entities);
                            }
                        }
                    });
                }
            }
        };
        FormBody.Builder form = new FormBody.Builder();
        form.add("type", "1");
        // Page and size are sent as decimal strings, e.g. currPage=2 and pageSize=20.
        form.add("currPage", String.valueOf(currPage));
        form.add("pageSize", String.valueOf(pageSize));
        CommonUtils.doPost("https://api.service.example/api/wallet/rest/rankList/rankList", form.build(),
                new CompanyPriceCallback(rankRepo, this, currPage, listener));
    }
}

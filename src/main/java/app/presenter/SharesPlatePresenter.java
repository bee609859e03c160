/*
 * Requests one page of plates with a GET whose page number and size are written into the query as
 * decimal text. MarketSharePlateCallback handles the HTTP response with the model and this
 * presenter and calls back with a MarketMainSharePlateBean. That bean then reaches the view on the
 * UI thread.
 */
package app.presenter;

import android.app.Activity;

import com.pelvavik.baogu.entity.MarketMainSharePlateBean;

import app.api.MarketSharePlateListener;
import app.api.MarketSharePlateCallback;
import app.api.PlaceholderHolder;
import app.market.home.MarketSharePlateView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

/**
 * Pages through the market's plates (labels with their average price and change).
 */
public class SharesPlatePresenter extends AbstractMvpPresenter<MarketSharePlateView> {

    /**
     * One PlaceholderHolder per presenter is shared by the callback of every page request.
     */
    public PlaceholderHolder model = new PlaceholderHolder();

    public SharesPlatePresenter(Activity activity) {
        super(activity);
    }

    public void loadSharesPlate(int currPage, int pageSize) {
        CommonUtils.sendGetRequest(String.format("http://rest.service.example/api/company/rest/company/getSharePlateList?currPage=%s&pageSize=%s",
                currPage, pageSize), new MarketSharePlateCallback(model, this, new MarketSharePlateListener() {
            @Override
            public void onResult(final MarketMainSharePlateBean bean) {
                // A result arriving after the activity is gone is dropped before posting.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view can detach between posting and running, so attachment is
                            // checked again on the UI thread.
                            if (isViewAttached()) {
                                getView().showSharePlate(bean);
                            }
                        }
                    });
                }
            }
        }));
    }
}

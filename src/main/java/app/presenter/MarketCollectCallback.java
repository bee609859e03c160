/*
 * Receives a CollectCompanyListBean from the list helper and relays it through
 * SharesRankPresenter's view. The bean is passed on unchanged, with no filtering or copying.
 */
package app.presenter;

import app.api.CollectCompanyListCallback;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

/**
 * Forwards the fund-raising companies to the market home's view on the UI thread.
 */
public class MarketCollectCallback implements CollectCompanyListCallback {

    public final SharesRankPresenter presenter;

    public MarketCollectCallback(SharesRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final CollectCompanyListBean bean) {
        // Without an activity there is no UI thread to post to, so the result is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable runs, because the view can detach between
                    // posting and running.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showCollectCompanies(bean);
                    }
                }
            });
        }
    }
}

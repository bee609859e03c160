package app.ui.listener;

import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.CompanyPresenter;
import app.presenter.CompanyOrderHistoryCallback;

import java.util.TimerTask;

/**
 * Timer task that refetches the first order-history page (10 entries, the scrolling order
 * banner) for the activity's current company on each run.
 */
public class SharesRefreshTask extends TimerTask {

    public final SharesMainActivity activity;

    public SharesRefreshTask(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CompanyPresenter presenter = (CompanyPresenter) activity.presenter;
        String companyId = activity.companyId;
        presenter.sharesApi.loadOrderHistory(companyId, 1, 10, presenter,
                new CompanyOrderHistoryCallback(presenter));
    }
}

package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.new_activity.ExchangeForDiscountSelectionActivity;

import app.presenter.DiscountSelectionPresenter;

public class ExchangeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExchangeForDiscountSelectionActivity activity;

    public ExchangeRefreshListener(ExchangeForDiscountSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging: pageIndex goes back to 1 and page 1 is requested with the
        // current page size.
        activity.pageIndex = 1;
        ((DiscountSelectionPresenter) activity.presenter).loadStockTicket("ACGN00004", 1, 1, activity.pageSize);
    }
}

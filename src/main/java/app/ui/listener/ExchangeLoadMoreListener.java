/*
 * Pages further through the stock tickets on the discount selection screen when the list reaches
 * its end.
 */
package app.ui.listener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.new_activity.ExchangeForDiscountSelectionActivity;

import app.presenter.DiscountSelectionPresenter;

public class ExchangeLoadMoreListener
        implements OnLoadMoreListener
{
    public final ExchangeForDiscountSelectionActivity activity;

    @Override
    public void onLoadMore()
    {
        // pageOffset serves as the page count here. Paging continues while it is positive and
        // pageIndex is below it; for example, with pageIndex 2 and pageOffset 5, page 3 is
        // requested. Otherwise the adapter is told that loading has ended.
        if ((this.activity.pageOffset > 0) && (this.activity.pageIndex < this.activity.pageOffset))
        {
            ExchangeForDiscountSelectionActivity localExchangeForDiscountSelectionActivity = this.activity;
            ++localExchangeForDiscountSelectionActivity.pageIndex;
            ((DiscountSelectionPresenter) this.activity.presenter).loadStockTicket("ACGN00004", 1,
                    this.activity.pageIndex, this.activity.pageSize);
        } else
        {
            this.activity.adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public ExchangeLoadMoreListener(ExchangeForDiscountSelectionActivity activity)
    {
        this.activity = activity;
    }
}

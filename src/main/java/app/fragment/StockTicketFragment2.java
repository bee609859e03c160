/*
 * Shows a paged list of stock tickets of type 2 with pull-to-refresh and load-more, fetching pages
 * of 10 through ExchangeListPresenter; presenter and activity come from CancellableFragment. The
 * page field holds the next page to request, and 0 means the last page has arrived. Replies come
 * back through showStockTicket or showStockTicketError, which run their work through
 * runOnUiThread.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.StockTicketsAdapter;
import com.pelvavik.baogu.entity.StockTicketBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.ExchangeListPresenter;
import app.view.callback.StockTicketView;

import java.util.ArrayList;

/**
 * 【未使用】的全部股票券
 */

public class StockTicketFragment2 extends CancellableFragment implements StockTicketView {

    private int page = 1;
    /**
     * The same stockType goes to the adapter and to every request.
     */
    private int stockType = 2;
    private StockTicketsAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected AbstractMvpPresenter createPresenter() {
        return new ExchangeListPresenter(getContext());
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_stock_ticket_list);
        recyclerView = view.findViewById(R.id.rv_stock_ticket_list);
        adapter = new StockTicketsAdapter(R.layout.item_stock_ticket, new ArrayList<>(), stockType, "");
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // At page 0 no request is sent; the footer is ended directly.
                if (page == 0)
                    adapter.getLoadMoreModule().loadMoreEnd();
                else
                    ((ExchangeListPresenter) presenter).loadExchangeList("ACGN00001", stockType, page, 10, false);
            }
        });
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 and resets the footer from ended to idle so
                // load-more works after the new first page; passing true makes the reply replace
                // the list.
                page = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((ExchangeListPresenter) presenter).loadExchangeList("ACGN00001", stockType, page, 10, true);
            }
        });

        // 加载数据
        ((ExchangeListPresenter) presenter).loadExchangeList("ACGN00001", stockType, page, 10, false);

    }


    @Override
    public void showStockTicket(StockTicketBean stockTickets, boolean refresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh)
                    refreshLayout.setRefreshing(false);
                else
                    adapter.getLoadMoreModule().loadMoreComplete();

                // The next page is computed from the page that was requested: asking for page 1 of
                // 3 with currPage 1 gives 2, while asking for page 3 of 3 gives 0.
                page = page < stockTickets.getTotalPage() ? stockTickets.getCurrPage() + 1 : 0;

                // A non-empty page replaces the list on refresh and is otherwise appended through
                // addUniqueTickets.
                if (stockTickets.getList() != null && stockTickets.getList().size() > 0) {
                    if (refresh)
                        adapter.replaceData(stockTickets.getList());
                    else
                        adapter.addUniqueTickets(stockTickets.getList());
                }
                else {
                    // An empty page clears the list on refresh and ends load-more in either case,
                    // even if page was set above to a later page.
                    if (refresh)
                        adapter.replaceData(new ArrayList<>());
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Shows the message, stops the refresh indicator and marks a pending load-more as failed.
     */
    @Override
    public void showStockTicketError(String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                ToastUtils.show(msg);
                refreshLayout.setRefreshing(false);
                // The isLoading check keeps a failed refresh or first load from changing an idle
                // or ended footer.
                if (adapter.getLoadMoreModule().isLoading())
                    adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_un_use_list, container, false);
    }
}

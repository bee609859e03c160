/*
 * Paged, pull-to-refresh list of stock tickets with ticket type 1, fetched through
 * ExchangeListPresenter.loadExchangeList and shown by StockTicketsAdapter. initViews connects
 * load-more and refresh to the presenter and asks for page 1. The StockTicketView callbacks then
 * update the list on the UI thread. currentPage holds the next page to fetch: it is 1 after a
 * refresh and 0 once the last page has arrived, which makes load-more end without a request.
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

public class StockTicketFragment extends CancellableFragment implements StockTicketView {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StockTicketsAdapter adapter;
    public int currentPage = 1;
    /**
     * Sent with every request. The adapter is built with the same value, so both must change
     * together.
     */
    public int ticketType = 1;


    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ExchangeListPresenter(getContext());
    }

    @Override
    public void initViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_stock_ticket_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_stock_ticket_list);

        // Initialize your adapter and set it to the RecyclerView
        adapter = new StockTicketsAdapter(R.layout.item_stock_ticket, new ArrayList<>(), 1, "");
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A cursor of 0 means the final page is already loaded.
                if(currentPage == 0)
                {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                ((ExchangeListPresenter)presenter).loadExchangeList("ACGN00001", ticketType, currentPage, 10, false);
            }
        });
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 and clears load-more's end or fail state so it can run
                // again after the refreshed page lands.
                currentPage = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((ExchangeListPresenter)presenter).loadExchangeList("ACGN00001", ticketType, currentPage, 10, true);
            }
        });

        ((ExchangeListPresenter)presenter).loadExchangeList("ACGN00001", ticketType, currentPage, 10, false);
    }



    @Override
    public void showStockTicket(StockTicketBean stockTicketBean, boolean refresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh reply stops the spinner and a load-more reply completes the footer, so
                // each path ends only the request that started it.
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }

                // For example, with a totalPage of 4, the reply to page 2 moves the cursor to 3
                // and the reply to page 4 sets it to 0.
                if (currentPage < stockTicketBean.getTotalPage()) {
                    currentPage = stockTicketBean.getCurrPage() + 1;
                } else {
                    currentPage = 0;
                }

                // If the page has rows, a refresh replaces every row and a later page goes through
                // the adapter's addUniqueTickets. A null or empty page empties the list on a
                // refresh and always marks load-more as ended.
                if (stockTicketBean.getList() != null && stockTicketBean.getList().size() > 0) {
                    if (refresh) {
                        adapter.replaceData(stockTicketBean.getList());
                    } else {
                        adapter.addUniqueTickets(stockTicketBean.getList());
                    }
                } else {
                    if (refresh) {
                        adapter.replaceData(new ArrayList<>());
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_un_use_list, container, false);
    }

    @Override
    public void showStockTicketError(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the refresh layout and the load-more module to endFailedLoad before the
                // message is toasted.
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
                ToastUtils.show(message);
            }
        });
    }


}

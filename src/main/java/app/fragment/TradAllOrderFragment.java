/*
 * Lists orders requested with 1 as the presenter's first argument, in pages of 10, with
 * pull-to-refresh and load-more. pageNum carries the next page to request between the listeners
 * and showAllOrders: refresh resets it to 1, each result advances it, and 0 marks the end. Results
 * and errors come back through the AllOrdersView callbacks, which post their work to the UI
 * thread.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.TradOrderAdapter;
import com.pelvavik.baogu.entity.TradAllAndDealtOrdersBean;

import app.presenter.TradAllAndDealtOrdersPresenter;
import app.view.callback.AllOrdersView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;

import java.util.ArrayList;

public class TradAllOrderFragment extends CancellableFragment implements AllOrdersView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TradOrderAdapter orderAdapter;
    /**
     * Next page to request, starting at 1; 0 means no pages remain.
     */
    public int pageNum = 1;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new TradAllAndDealtOrdersPresenter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trad_all_list, container, false);
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_trad_all_list);
        recyclerView = rootView.findViewById(R.id.rv_trad_all_list);
        orderAdapter = new TradOrderAdapter(R.layout.item_trad_order_all, new ArrayList<>());
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        if (emptyView != null) {
            emptyView.setText("暂无订单");
            orderAdapter.setEmptyView(emptyView);
        }
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once pageNum is 0 no request is sent; the adapter only shows that loading has
                // ended.
                if (pageNum == 0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((TradAllAndDealtOrdersPresenter)presenter).loadTotalShares(1, pageNum, 10, false);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and clears any ended load-more state before fetching page 1 again,
                // whose result replaces the list.
                pageNum = 1;
                orderAdapter.getLoadMoreModule().loadMoreComplete();
                ((TradAllAndDealtOrdersPresenter)presenter).loadTotalShares(1, pageNum, 10, true);
            }
        });
        ((TradAllAndDealtOrdersPresenter)presenter).loadTotalShares(1, pageNum, 10, false);
    }

    /**
     * Runs its work on the UI thread since the presenter may call it from another. Example:
     * pageNum 1 with totalPage 3 and currPage 1 sets pageNum to 2; when page 3 returns, 3 < 3
     * fails and pageNum becomes 0.
     */
    @Override
    public void showAllOrders(TradAllAndDealtOrdersBean orders, boolean isRefresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh stops the pull indicator; a page load instead marks load-more complete
                // so the next one can fire.
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // 0 marks that there are no further pages to load
                pageNum = pageNum < orders.getTotalPage() ? orders.getCurrPage() + 1 : 0;
                // A null or empty page ends load-more; otherwise a refresh replaces the rows and a
                // page load appends them.
                if (orders.getList() != null && orders.getList().size() > 0) {
                    if (isRefresh) {
                        orderAdapter.replaceData(orders.getList());
                    } else {
                        orderAdapter.addData(orders.getList());
                    }
                } else {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void showAllOrdersError(String msg) {
        // Only stops the refresh indicator; load-more state and pageNum stay as they were.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }
}

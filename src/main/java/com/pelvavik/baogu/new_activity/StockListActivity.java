/*
 * Lists stocks in pages of ten with pull-to-refresh and load-more, and opens CompanyActivity for a
 * tapped row. The page field drives paging. onResume and a swipe reset it to 1 and reload with
 * refresh true, each response in showStockListPage advances it or sets it to 0, and the load-more
 * listener stops once it is 0. Refreshed pages replace the rows, while load-more pages are
 * appended after dropping any stock whose id is already shown.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.StockListAdapter;
import com.pelvavik.baogu.entity.StockBean;
import com.pelvavik.baogu.entity.StockListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.StockListPresenter;
import app.ui.listeners.BaseActivity;
import app.view.callback.StockListView;

import java.util.ArrayList;
import java.util.List;

public class StockListActivity extends BaseActivity implements OnItemClickListener, StockListView {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StockListAdapter stockListAdapter;
    // Next page to load; 0 once the last page has been reached.
    public int page = 1;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new StockListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_list);
        refreshLayout = findViewById(R.id.srl_stock_list);
        recyclerView = findViewById(R.id.rv_stock_list);
        stockListAdapter = new StockListAdapter(R.layout.item_stock, new ArrayList<>());
        stockListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A zero page means the previous response was the last page, so the adapter is
                // told there is nothing more and no request is sent.
                if (page == 0) {
                    stockListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((StockListPresenter) presenter).loadStockList(page, 10, false);
                }
            }
        });
        stockListAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stockListAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and clears any load-more end state before reloading, so scrolling
                // after a refresh can request page 2 again.
                page = 1;
                stockListAdapter.getLoadMoreModule().loadMoreComplete();
                ((StockListPresenter) presenter).loadStockList(page, 10, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1 with refresh true, so the rows are replaced and the
        // position reached by load-more is dropped.
        page = 1;
        ((StockListPresenter) presenter).loadStockList(page, 10, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's companyId is passed on as the "companyId" extra.
        StockBean data = (StockBean) adapter.getData().get(position);
        Intent intent = new Intent(this, CompanyActivity.class);
        intent.putExtra("companyId", data.getCompanyId());
        startActivity(intent);
    }

    @Override
    public void showStockListMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showStockListPage(final StockListBean stockList, final boolean refresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The refresh flag picks which indicator to stop: the swipe spinner for refreshes,
                // the load-more footer otherwise.
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    stockListAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The page that was requested is compared with the total. Example with totalPage
                // 3: a request for page 1 that returns currPage 1 sets page to 2, and page 2 sets
                // it to 3. The request for page 3 sets it to 0, so the third page is still shown
                // but no fourth request is made.
                if (page < stockList.getTotalPage()) {
                    page = stockList.getCurrPage() + 1;
                } else {
                    page = 0;
                }
                // A null or empty page ends load-more; on refresh it also clears the existing rows.
                if (stockList.getList() != null && stockList.getList().size() > 0) {
                    if (refresh) {
                        stockListAdapter.replaceData(stockList.getList());
                    } else {
                        List<StockBean> list = stockList.getList();
                        // The incoming list is edited in place: each new stock whose id equals the
                        // id of a row already in the adapter is removed, and the rest are
                        // appended. Any exception in this step, such as a null id on an existing
                        // row, is printed, and this page is not appended.
                        synchronized (stockListAdapter) {
                            try {
                                // Skip items that are already shown
                                List<StockBean> duplicates = new ArrayList<>();
                                for (StockBean bean : list) {
                                    for (StockBean existing : stockListAdapter.getData()) {
                                        if (existing.getId().equals(bean.getId())) {
                                            duplicates.add(bean);
                                            break;
                                        }
                                    }
                                }
                                if (duplicates.size() != 0) {
                                    for (int i = 0; i < duplicates.size(); i++) {
                                        list.remove(duplicates.get(i));
                                    }
                                }
                                stockListAdapter.addData(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (refresh) {
                        // An empty refresh clears the rows. An empty page of either kind switches
                        // the footer to its end state.
                        stockListAdapter.replaceData(new ArrayList<StockBean>());
                    }
                    stockListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }
}

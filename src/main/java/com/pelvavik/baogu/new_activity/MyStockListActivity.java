/*
 * Lists the user's stocks ten per page, with pull-to-refresh and load-more. Selecting a row opens
 * CompanyActivity with that stock's id. onResume, the refresh gesture and the load-more listener
 * all call loadMyStocks. showStockList, run on the UI thread, ends the spinner or load-more state,
 * updates nextPage and either replaces or appends data. nextPage holds the next page to request,
 * and 0 means no more pages.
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
import com.pelvavik.baogu.adapter.MyStockListAdapter;
import com.pelvavik.baogu.entity.MyStockBean;
import com.pelvavik.baogu.entity.MyStockListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.MyStockPresenter;
import app.ui.listeners.BaseActivity;
import app.view.callback.MyStockView;

import java.util.ArrayList;
import java.util.List;

public class MyStockListActivity extends BaseActivity implements OnItemClickListener, MyStockView {

    public MyStockListAdapter stockListAdapter;
    /**
     * This is the next page number to request, starting at 1. showStockList sets it to 0 once the
     * last page has loaded, which turns load-more into a no-op end.
     */
    public int nextPage = 1;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new MyStockPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1 as a refresh, replacing whatever is shown.
        nextPage = 1;
        ((MyStockPresenter) presenter).loadMyStocks(1, 10, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyStockBean item = (MyStockBean)adapter.getData().get(position);
        Intent intent = new Intent(this, CompanyActivity.class);
        // The stock's id is passed under "companyId".
        intent.putExtra("companyId", item.getId());
        startActivity(intent);
    }

    @Override
    public void showStockList(MyStockListBean listData, boolean refresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh){
                    refreshLayout.setRefreshing(false);
                } else {
                    stockListAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The test uses the value of nextPage before this response. For example, with
                // totalPage 3, responses for pages 1 and 2 set nextPage to 2 and then 3. The
                // response for page 3 finds 3 not below 3 and sets it to 0.
                if (nextPage < listData.getTotalPage()){
                    nextPage = listData.getCurrPage() + 1;
                } else {
                    nextPage = 0;
                }
                List<MyStockBean> list = listData.getList();
                // An empty or null page ends load-more; on refresh it also clears the shown data.
                if (null != list && list.size() > 0) {
                    if (refresh) {
                        stockListAdapter.replaceData(listData.getList());
                    } else {
                        // drop items that are already shown before appending the next page
                        synchronized (stockListAdapter) {
                            try {
                                List<MyStockBean> duplicates = new ArrayList<>();
                                // Items whose id matches a row already shown are removed before
                                // appending. For example, shown ids A and B plus a page of B and C
                                // append only C.
                                for (MyStockBean item : list) {
                                    for (MyStockBean existing : stockListAdapter.getData()) {
                                        if (existing.getId().equals(item.getId())) {
                                            duplicates.add(item);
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
                        // A refresh that returns nothing clears the list rather than keeping stale
                        // rows.
                        stockListAdapter.replaceData(new ArrayList<MyStockBean>());
                    }
                    stockListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void showStockMessage(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_stock_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_stock_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_stock_list);

        stockListAdapter = new MyStockListAdapter(R.layout.item_my_stock, new ArrayList<MyStockBean>());
        stockListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once nextPage is 0, a scroll to the bottom ends load-more instead of requesting
                // again.
                if (nextPage == 0) {
                    stockListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((MyStockPresenter) presenter).loadMyStocks(nextPage, 10, false);
                }
            }
        });
        stockListAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stockListAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging to page 1. It also marks load-more complete, so the
                // load-more state is reset before the request goes out.
                nextPage = 1;
                stockListAdapter.getLoadMoreModule().loadMoreComplete();
                ((MyStockPresenter) presenter).loadMyStocks(nextPage, 10, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

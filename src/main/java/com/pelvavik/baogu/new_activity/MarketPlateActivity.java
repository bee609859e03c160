/*
 * Two-column grid of share plates loaded page by page through SharesPlatePresenter. onCreate wires
 * the adapter's load-more and item-click listeners, then requests the first page; showSharePlate
 * receives each page, appends it to the adapter and records the total page count.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.market.SharesPlateAdapter;
import com.pelvavik.baogu.entity.MarketMainSharePlateBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.listener.MarketPlateLoadMoreListener;
import app.ui.listener.MarketPlateItemClickListener;
import app.market.home.MarketSharePlateView;
import app.presenter.SharesPlatePresenter;

/**
 * 板块展示
 */
public class MarketPlateActivity extends BaseActivity implements MarketSharePlateView {

    public RecyclerView recyclerView;

    //适配器
    public SharesPlateAdapter plateAdapter;
    //分页参数
    public int pageNum = 1, pageSize3 = 10, totalPage = 0;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter gets this activity as its MarketSharePlateView, so results come back via
        // showSharePlate.
        return new SharesPlatePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_plate);
        recyclerView = findViewById(R.id.rv);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        plateAdapter = new SharesPlateAdapter(R.layout.item_marketing_shares_plate_for_detail);
        // Paging is handled by the adapter's load-more module, with the listener built around this
        // activity.
        plateAdapter.getLoadMoreModule().setOnLoadMoreListener(new MarketPlateLoadMoreListener(this));
        plateAdapter.setOnItemClickListener(new MarketPlateItemClickListener(this));
        recyclerView.setAdapter(plateAdapter);
        //加载板块数据
        ((SharesPlatePresenter) presenter).loadSharesPlate(pageNum, pageSize3);
    }

    @Override
    public void showSharePlate(MarketMainSharePlateBean marketMainSharePlateBean) {
        // A null result ends load-more; a non-null one only completes the current load and records
        // totalPage.
        if (marketMainSharePlateBean != null) {
            plateAdapter.getLoadMoreModule().loadMoreComplete();
            totalPage = marketMainSharePlateBean.getTotalPage();
            // An empty or null list appends nothing, so the grid keeps what it already shows.
            if (marketMainSharePlateBean.getList() != null && marketMainSharePlateBean.getList().size() > 0) {
                plateAdapter.addData(marketMainSharePlateBean.getList());
            }
        } else {
            plateAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}

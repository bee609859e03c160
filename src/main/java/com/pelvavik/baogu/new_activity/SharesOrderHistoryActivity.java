/*
 * Shows a company's share order history as a paged list. onCreate requests page 1 for the
 * companyId from the intent, and each load-more request asks for the next page with the same size.
 * showOrderHistory appends each non-empty page and ends load-more when a page comes back empty.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.shares.SharesOrderHistoryAdapter;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

import app.ui.listeners.BaseActivity;
import app.presenter.SharesOrderHistoryForwarder;
import app.presenter.SharesOrderHistoryPresenter;
import app.view.callback.OrderHistoryView;
import app.mvp.presenter.AbstractMvpPresenter;

public class SharesOrderHistoryActivity extends BaseActivity implements OrderHistoryView {

    public String companyId;
    /**
     * pageNo starts at 1 and is raised before each load-more request, so the first scroll to the
     * end asks for page 2.
     */
    public int pageNo = 1;
    public int pageSize = 16;

    public SharesOrderHistoryAdapter orderAdapter;
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new SharesOrderHistoryPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shares_order_history);
        Intent i = getIntent();
        companyId = i.getStringExtra("companyId");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        orderAdapter = new SharesOrderHistoryAdapter();
        rv.setAdapter(orderAdapter);

        SharesOrderHistoryPresenter orderPresenter = (SharesOrderHistoryPresenter) presenter;
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNo++;
            orderPresenter.orderRepository.loadOrderHistory(companyId, pageNo, pageSize, orderPresenter,
                    new SharesOrderHistoryForwarder(orderPresenter));
        });
        // The first page is requested directly here; the load-more listener above handles every
        // later page.
        orderPresenter.orderRepository.loadOrderHistory(companyId, pageNo, pageSize, orderPresenter,
                new SharesOrderHistoryForwarder(orderPresenter));
    }

    @Override
    public void showOrderHistory(SharesOrderHistoryBean orderInfo) {
        if (orderInfo != null) {
            orderInfo.getTotalPage();
            // A null or empty list ends loading. Otherwise the load-more state is completed and
            // the rows are appended after the existing ones.
            if (orderInfo.getList() != null && !orderInfo.getList().isEmpty()) {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
                orderAdapter.addData(orderInfo.getList());
            } else {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

}

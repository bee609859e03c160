/*
 * Lets the user pick a discount ticket from a paged, pull-to-refresh list and sends the choice
 * back to the caller. The id of the previously chosen ticket comes in through the "id" extra and
 * is given to the adapter. The presenter loads pages; pull-to-refresh, load-more and item clicks
 * go through listener classes bound to this activity. Pages come back to showStockTicketAt, which
 * either replaces or appends the list data. Leaving by system back or the action-bar back returns
 * the selected id and its discount with result code 666.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ExchangeForDiscountSelectionAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.StockTicketBean;
import com.pelvavik.baogu.entity.Ticket;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listener.ExchangeLoadMoreListener;
import app.ui.listener.ExchangeRefreshListener;
import app.ui.listener.TicketItemClickListener;
import app.ui.listeners.BaseActivity;
import app.presenter.DiscountSelectionPresenter;
import app.view.callback.StockTicketListView;

/**
 * 兑换折扣券--选择折扣券页面
 */
public class ExchangeForDiscountSelectionActivity extends BaseActivity implements StockTicketListView, View.OnClickListener {
    /**
     * Holds the loaded tickets and the current selection; onBackPressed reads the selection from
     * here, not from the field below.
     */
    public ExchangeForDiscountSelectionAdapter adapter;
    /**
     * The id passed in by the caller; it is only used to seed the adapter.
     */
    public String selectedTicketId;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new DiscountSelectionPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // The caller's own intent is reused as the result, so its original extras come back with
        // the new id and discount.
        Intent intent = getIntent();
        intent.putExtra("id", adapter.selectedTicketId);
        // Look up the discount of the ticket currently selected in the adapter
        String selectedId = adapter.selectedTicketId;
        Ticket selected = null;
        if (!TextUtils.isEmpty(selectedId)) {
            // Linear search over the loaded tickets only; a selected id that is not among them
            // gives a discount of 0.0.
            for (Ticket ticket : adapter.getData()) {
                if (selectedId.equals(ticket.getId())) {
                    selected = ticket;
                    break;
                }
            }
        }
        // With no selection, or an empty id, the discount sent back is 0.0.
        intent.putExtra("discount", selected == null ? 0.0 : selected.getDiscount());
        // The caller must check for result code 666, not RESULT_OK.
        setResult(666, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_for_discount_selection);
        // May be null; the adapter receives it as-is.
        selectedTicketId = getIntent().getStringExtra("id");
        MyActionBar actionBar = findViewById(R.id.my_actionbar);
        actionBar.setOnBackClickListener(this);

        //下拉刷新控件
        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new ExchangeRefreshListener(this));

        //recycler view
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ExchangeForDiscountSelectionAdapter(selectedTicketId);
        // The inflated view is shown by the adapter when the list is empty.
        TextView emptyView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_view_text, null);
        if (null != emptyView) {
            emptyView.setText("暂无可使用的折扣券");
            adapter.setEmptyView(emptyView);
        }
        // Load-more and refresh are handled by separate listeners that hold this activity.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new ExchangeLoadMoreListener(this));
        adapter.setOnItemClickListener(new TicketItemClickListener(this));
        rv.setAdapter(adapter);
        ((DiscountSelectionPresenter) presenter).loadStockTicket("ACGN00004", 1, pageIndex, pageSize);
    }

    @Override
    public void showStockTicketAt(int position, StockTicketBean bean) {
        //关闭下拉刷新
        refreshLayout.setRefreshing(false);

        // A null bean or a null list is treated as the end of the data, and load-more stops.
        if (null == bean || null == bean.getList()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // The inherited pageOffset takes the server's total page count.
            pageOffset = bean.getTotalPage();
            adapter.getLoadMoreModule().loadMoreComplete();
            // Page 1, for example after a refresh, replaces the list; any later page is appended.
            if (pageIndex == 1) {
                adapter.replaceData(bean.getList());
            } else {
                adapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar back icon is handled, and it goes through the same result-returning
        // path as the system back button.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}

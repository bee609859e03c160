/*
 * Lists notices in a swipe-to-refresh RecyclerView, paged through NoticeListPresenter from page 1
 * with 10 items per page. The refresh, load-more and item-click listeners each receive this
 * activity. showNotice merges each returned page into the adapter according to currentPage.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.NoticeAdapter;
import com.pelvavik.baogu.entity.NoticeBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.NoticeListPresenter;
import app.ui.listener.NoticeItemClickListener;
import app.ui.listener.NoticeLoadMoreListener;
import app.ui.listener.NoticeRefreshListener;
import app.ui.listeners.BaseActivity;
import app.view.callback.NoticeView;

public class NoticeActivity extends BaseActivity implements NoticeView {

    public NoticeAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public int currentPage = 1;
    public int pageSize4 = 10;
    /**
     * Updated from each response that carries a list.
     */
    public int totalPage = 0;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
        adapter = new NoticeAdapter();
        adapter.setOnItemClickListener(new NoticeItemClickListener(this));
        adapter.setEmptyView(R.layout.empty_view_text);
        // The empty layout appears whenever the adapter holds no rows.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new NoticeLoadMoreListener(this));
        recyclerView.setAdapter(adapter);

        ((NoticeListPresenter) presenter).loadNotices(currentPage, pageSize4);
    }

    @Override
    public void showNotice(NoticeBean noticeBean) {
        // The refresh spinner is stopped for every response, including a null one.
        refreshLayout.setRefreshing(false);
        if (noticeBean != null && noticeBean.getList() != null) {
            totalPage = noticeBean.getTotalPage();
            adapter.getLoadMoreModule().loadMoreComplete();
            // Page 1 replaces the rows, so a refresh drops old entries, and any other page is
            // appended. A null bean or a null list marks load-more as ended instead.
            if (currentPage == 1) {
                adapter.replaceData(noticeBean.getList());
            } else {
                adapter.addData(noticeBean.getList());
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}

package com.app.core.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.activity.SearchCompanyActivity;

/**
 * Requests the next page of companies for the current keyword from the server's cursor.
 */
public class CompanyLoadMoreListener implements OnLoadMoreListener {

    public final SearchCompanyActivity activity;

    public CompanyLoadMoreListener(SearchCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.companyService.searchPlayers(activity.keyword, 1, 20, activity.nextIndex, activity.messageHandler);
    }
}

/*
 * Turns a tap in the company search list into the screen's result: the tapped company's id and
 * head go back in an intent marked RESULT_OK, and the screen then closes.
 */
package com.app.core.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.SearchCompanyActivity;
import com.pelvavik.baogu.entity.CompanyTiny;

/**
 * Picking a company returns its id and head image to the product editor.
 */
public class CompanyItemClickListener implements OnItemClickListener {

    public final SearchCompanyActivity activity;

    public CompanyItemClickListener(SearchCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes activity.companies directly, so that list must match the
        // rows the adapter shows.
        CompanyTiny company = activity.companies.get(position);
        Intent intent = new Intent();
        intent.putExtra("id", company.getId());
        intent.putExtra("head", company.getHead());
        // setResult has to come before finish, because the result is sent when the activity
        // finishes.
        activity.setResult(SearchCompanyActivity.RESULT_OK, intent);
        activity.finish();
    }
}

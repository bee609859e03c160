package com.app.core.ui;

import android.content.Context;

import com.pelvavik.baogu.activity.SearchActivity;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import app.common.SearchConstants;

/**
 * Confirming the dialog wipes the saved search history and reloads the (now hidden) record list.
 */
public class ConfirmDeleteListener implements YellowStrokeDialog.ConfirmListener {

    public final SearchActivity activity;

    public ConfirmDeleteListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.context.getSharedPreferences(SearchConstants.searchRecordKey, Context.MODE_PRIVATE)
                .edit().remove("history").apply();
        activity.loadSearchHistory();
    }

    @Override
    public void onCancel() {
    }
}

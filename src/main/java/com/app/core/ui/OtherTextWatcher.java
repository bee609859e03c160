/*
 * Runs after each edit of the "other" reason box. It rewrites that box's length counter as
 * length/200 and has ReportActivity re-check the submit button.
 */
package com.app.core.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.activity.ReportActivity;

import java.util.Locale;

/**
 * Counts the "other" reason text and re-checks whether the report can be sent.
 */
public class OtherTextWatcher implements TextWatcher {

    public final ReportActivity activity;

    public OtherTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the length as it is. For example, 0 characters gives 0/200 and 120
        // gives 120/200.
        activity.otherNumView.setText(String.format(Locale.getDefault(), "%d/200", s.length()));
        ReportActivity.updateSubmitButton(activity);
    }
}

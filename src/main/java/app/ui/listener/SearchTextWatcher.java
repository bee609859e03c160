/*
 * Live search for SearchActivity. Every text change restarts at page 1 and either searches the new
 * text or clears the results, and clearButton is shown only while there is text.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelvavik.baogu.new_activity.SearchActivity;

import app.presenter.SearchPresenter;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The page reset and the load-more reset happen even when the text has become empty.
        activity.page = 1;
        activity.resultAdapter.getLoadMoreModule().loadMoreComplete();
        // Any non-empty text, spaces included, sends a request, so each keystroke causes one
        // search.
        if (charSequence.length() > 0) {
            ((SearchPresenter) activity.presenter).search(charSequence.toString(),
                    activity.searchType, activity.page, activity.pageSize8);
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // Empty text empties the list locally and makes no presenter call.
            activity.resultAdapter.replaceData(new ArrayList<>());
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

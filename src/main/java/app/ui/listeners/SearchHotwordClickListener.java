/*
 * Runs a search for a hot word: a click hands the stored keyword and host activity to
 * SearchActivity.doSearch.
 */
package app.ui.listeners;

import android.view.View;

import com.pelvavik.baogu.activity.SearchActivity;

public class SearchHotwordClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final String keyword;

    public SearchHotwordClickListener(SearchActivity hostBinding, String keyword) {
        this.activity = hostBinding;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.doSearch(activity, keyword);
    }
}

/*
 * Runs a search from SearchActivity's keyboard search action or an Enter key-down, starting again
 * at page 1. After any editor action the keyboard is hidden, except for a blank search.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvavik.baogu.new_activity.SearchActivity;

import app.common.KeyboardAdjuster;
import app.presenter.SearchPresenter;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent is null when the IME sends an action, so it is checked before its key code is
        // read.
        if (i == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            // Blank or whitespace-only input returns true without searching or hiding the
            // keyboard. A non-blank query is sent untrimmed.
            if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
                return true;
            }
            activity.page = 1;
            // loadMoreComplete resets the load-more state before the fresh first-page results
            // arrive.
            activity.resultAdapter.getLoadMoreModule().loadMoreComplete();
            ((SearchPresenter) activity.presenter).search(activity.searchInput.getText().toString(),
                    activity.searchType, activity.page, activity.pageSize8);
        }
        // Reached for every action that is not a blank search, including actions that are not a
        // search; true consumes all of them.
        KeyboardAdjuster.toggleKeyboardForView(activity.getApplicationContext(),
                activity.searchInput, false);
        return true;
    }
}

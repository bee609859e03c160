/*
 * Reacts to type changes in SelectCompanyActivity's FlowRadioGroup. Choosing rb_3 switches the
 * screen to search mode: the group is hidden, the list is emptied, the search watcher is attached,
 * the keyboard opens and every button is unchecked. Any other button dims the unchecked buttons,
 * resets paging and passes the id to onTypeChecked to load that type.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RadioButton;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.SelectCompanyActivity;

import app.common.KeyboardAdjuster;

import java.util.ArrayList;

public class CompanyRadioGroupListener implements FlowRadioGroup.OnCheckedChangeListener{

    public final SelectCompanyActivity activity;

    public CompanyRadioGroupListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        // An id of -1 means nothing is checked, which is the state left by check(-1) below, so
        // there is nothing to load.
        if (checkedId == -1) return;
        if (checkedId == R.id.rb_3) {
            activity.radioGroup.setVisibility(View.INVISIBLE);
            activity.linearLayout.setVisibility(View.VISIBLE);

            // The list starts empty at page 1 for search results. setUseEmpty(false) stops the
            // empty view from showing over the blank list.
            activity.page = 1;
            activity.totalPage = 0;
            activity.companyAdapter.replaceData(new ArrayList<>());
            activity.companyAdapter.setUseEmpty(false); // 先结束Empty显示

            activity.searchInput.addTextChangedListener(activity.searchWatcher);
            activity.searchInput.requestFocus();
            KeyboardAdjuster.toggleKeyboardForView(activity.getApplicationContext(),
                    activity.searchInput, true);

            // Clears the check on rb_3 so the group is left with no selection; any -1 callback
            // this causes hits the early return above.
            activity.radioGroup.check(-1);  // 不选中任何一个
            return;
        }
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                // rb_3 keeps its own alpha. The checked button gets 1 and the rest get 0.6; for
                // example, with three type buttons the two unchecked ones drop to 0.6.
                if (view.getId() == R.id.rb_3) {
                    continue;
                }
                view.setAlpha(view.getId() == checkedId ? 1f : .6f);
            }
        }
        // Paging goes back to page 1 with no known total before onTypeChecked loads the newly
        // chosen type.
        activity.page = 1;
        activity.totalPage = 0;
        SelectCompanyActivity.onTypeChecked(activity, checkedId);
    }
}

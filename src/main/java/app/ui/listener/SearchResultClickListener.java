/*
 * Opens the detail screen for a tapped search result. The target screen depends on the activity's
 * current search type: members open personal information, labels open label detail, and shares
 * open the shares main screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.SearchResultBean;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.SearchActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SearchResultClickListener implements OnItemClickListener {
    private final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read by position from resultAdapter. A null row does nothing.
        SearchResultBean.SearchResultInfo person = activity.resultAdapter.getItem(position);
        if(person!=null)
        {
            Intent intent;
            // The switch is on activity.searchType, not on the row's item type. Every row in one
            // result list therefore opens the same kind of screen.
            switch (activity.searchType)
            {
                case 3:
                    // member
                    intent = new Intent(
                                    activity.getApplicationContext(),
                                    PersonalInformationActivity.class);
                    // The result id is passed under a different key for each screen: memberId
                    // here, labelId for labels, and companyId for shares.
                    intent.putExtra("memberId", person.getId());
                    activity.startActivity(intent);
                    break;
                case 2:
                    // label
                    intent = new Intent(
                            activity.getApplicationContext(),
                            LabelDetailActivity.class);
                    intent.putExtra("labelId", person.getId());
                    activity.startActivity(intent);
                    break;
                case 1:
                    // shares
                    intent = new Intent(
                            activity.getApplicationContext(),
                            SharesMainActivity.class );
                    intent.putExtra("companyId",person.getId());
                    activity.startActivity(intent);
                    break;
                // Any other search type opens nothing.
                default:break;

            }
        }
    }
}

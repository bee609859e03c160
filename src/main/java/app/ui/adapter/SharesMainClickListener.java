/*
 * Opens SharesMainActivity for the recommended company a row was bound to, passing its id as the
 * companyId extra. The adapter is used only at tap time, to get a context.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SharesMainClickListener implements View.OnClickListener {
    public final FollowWithInterestAdapter adapter;
    public final RecommendProductBean company;

    public SharesMainClickListener(FollowWithInterestAdapter adapter, RecommendProductBean company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.getContext();
        // No task flag is set, unlike the chat picture listeners.
        Intent intent = new Intent(context, SharesMainActivity.class);
        intent.putExtra("companyId", company.getCompanyId());
        adapter.getContext().startActivity(intent);
    }
}

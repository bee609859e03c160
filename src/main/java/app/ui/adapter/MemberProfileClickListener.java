/*
 * Opens the profile screen of a followed product's member. It passes the member id and the row's
 * current layout position, and starts the screen for a result with request code 1001 through the
 * adapter's context.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class MemberProfileClickListener implements View.OnClickListener {
    public MemberProfileClickListener(FollowWithInterestAdapter adapter, RecommendProductBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public final FollowWithInterestAdapter adapter;
    public final RecommendProductBean bean;
    public final BaseViewHolder holder;

    @Override
    public void onClick(View v) {
        // The same adapter context both builds the Intent and decides below whether anything
        // starts.
        Context context = adapter.getContext();
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra("memberId", bean.getMemberId());
        intent.putExtra("position", holder.getLayoutPosition());
        int requestCode = 1001;
        // Only an Activity context can start a screen for a result, so with any other context the
        // click does nothing.
        if (adapter.getContext() instanceof Activity)
            ((Activity) adapter.getContext()).startActivityForResult(intent, requestCode, null);
    }
}

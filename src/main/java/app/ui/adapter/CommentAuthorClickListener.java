/*
 * Handles a tap on a first-level comment's author by opening PersonalInformationActivity with that
 * comment's member id as the "memberId" extra.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class CommentAuthorClickListener implements View.OnClickListener {

    public final CommentFirstLevelAdapter adapter;
    public final CommentFirstLevelBean bean;

    public CommentAuthorClickListener(CommentFirstLevelAdapter adapter, CommentFirstLevelBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from the adapter's context but started from the tapped view's
        // context.
        Context context = adapter.getContext();
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        intent.putExtra("memberId", bean.getMemberId());
        v.getContext().startActivity(intent);
    }
}

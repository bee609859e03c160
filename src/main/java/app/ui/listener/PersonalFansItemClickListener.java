/*
 * Opens the profile screen for a tapped fans list row, passing the member id and the row position
 * and starting it for a result under request code 1000, so the reply comes back to
 * PersonalAttentionMoreActivity's result handling.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class PersonalFansItemClickListener implements OnItemClickListener {

    public final PersonalAttentionMoreActivity activity;

    public PersonalFansItemClickListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        PersonalFansBean.FansInfo fansInfo = activity.neighborAdapter.getItem(i);
        // Positions with no item start nothing.
        if (fansInfo != null){
            Intent intent = new Intent(activity.getApplicationContext(), PersonalInformationActivity.class);
            intent.putExtra("memberId",fansInfo.getId());
            // The row position is sent as an int extra beside the string memberId.
            intent.putExtra("position",i);
            activity.startActivityForResult(intent, 1000, null);
        }
    }
}

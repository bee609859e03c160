/*
 * Opens the shares main screen for a tapped followed-shares row, passing the company id and row
 * position and starting it for a result with request code 1000, the same code the fans list uses.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalSharesItemClickListener implements OnItemClickListener {

    public final PersonalAttentionMoreActivity activity;

    public PersonalSharesItemClickListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        PersonalSharesFollowBean.PersonalSharesFollowInfo personalSharesFollowInfo = activity.sharesAdapter.getItem(i);
        // Positions with no item start nothing.
        if (personalSharesFollowInfo != null){
            Intent intent = new Intent(activity.getApplicationContext(), SharesMainActivity.class);
            // Both extras are keyed by plain strings that the receiving activity must read under
            // the same names.
            intent.putExtra("companyId",personalSharesFollowInfo.getCompanyId());
            intent.putExtra("position",i);
            activity.startActivityForResult(intent, 1000, null);
        }
    }
}

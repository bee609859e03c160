/*
 * Toggles following for a label row when its btn_state button is tapped. The new state goes to the
 * presenter's shareRepo.labelFollow with an AttentionLabelFollowCallback and the row position as a
 * string, and the label's ifFollow is flipped and the list redrawn locally right away, before any
 * reply.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

import app.presenter.AttentionLabelFollowCallback;
import app.presenter.PersonalAttentionMorePresenter;

public class PersonalLabelFollowListener implements OnItemChildClickListener {

    public final PersonalAttentionMoreActivity activity;

    public PersonalLabelFollowListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        if (view.getId() == R.id.btn_state){
            PersonalLabelBean.PersonalLabelInfo personalLabelInfo = activity.labelAdapter.getItem(i);
            // Positions with no label item are ignored.
            if (personalLabelInfo != null){
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) activity.presenter;
                String labelId = personalLabelInfo.getLabelId();
                // ifFollow 2 becomes 1 and every other value becomes 2; this same value is both
                // sent and stored on the item.
                int ifFollow = personalLabelInfo.getIfFollow() == 2 ? 1 : 2;
                personalAttentionMorePresenter.shareRepo.labelFollow(personalAttentionMorePresenter, new AttentionLabelFollowCallback(personalAttentionMorePresenter), labelId, String.valueOf(ifFollow), String.valueOf(i));

                int follow = personalLabelInfo.getIfFollow() == 2 ? 1 : 2;
                personalLabelInfo.setIfFollow(follow);
                activity.labelAdapter.notifyDataSetChanged();
            }
        }

    }
}

/*
 * Toggles following for a fans list row when its btn_state button is tapped. The new state is sent
 * through the presenter's bindRepo with an AttentionUserFollowCallback and the row position as a
 * string, and the row is updated and redrawn locally at once, without waiting for a reply.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

import app.presenter.AttentionUserFollowCallback;
import app.presenter.PersonalAttentionMorePresenter;

public class PersonalFansFollowListener implements OnItemChildClickListener {

    public final PersonalAttentionMoreActivity activity;

    public PersonalFansFollowListener(PersonalAttentionMoreActivity personalAttentionMoreActivity) {
        this.activity = personalAttentionMoreActivity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        if (view.getId() == R.id.btn_state){
            PersonalFansBean.FansInfo fansInfo = activity.neighborAdapter.getItem(i);
            if (fansInfo != null){
                PersonalAttentionMorePresenter personalAttentionMorePresenter = (PersonalAttentionMorePresenter) activity.presenter;
                String id = fansInfo.getId();
                // A current ifFollow of 2 becomes 1; any other value, such as 1, becomes 2, and
                // that new value is what gets sent.
                int ifFollow = fansInfo.getIfFollow() == 2 ? 1 : 2;
                personalAttentionMorePresenter.bindRepo.followUser(personalAttentionMorePresenter, new AttentionUserFollowCallback(personalAttentionMorePresenter), id, String.valueOf(ifFollow), String.valueOf(i));

                int follow = fansInfo.getIfFollow() == 2 ? 1 : 2;
                fansInfo.setIfFollow(follow);
                // notifyDataSetChanged redraws the whole list, not only the tapped row.
                activity.neighborAdapter.notifyDataSetChanged();
            }
        }
    }
}

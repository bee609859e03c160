/*
 * Opens the profile of a player tapped in the neighbor row of PersonalAttentionFragment. The item
 * is looked up in the fragment's neighborAdapter, not in the adapter passed in. It then starts
 * PersonalInformationActivity from the host activity with request code 1000, passing the player's
 * id as memberId and type 2.
 */
package app.personal.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class PersonalFansClickListener implements OnItemClickListener {
    /**
     * The fragment is kept so its adapter and host activity can be reached at click time.
     */
    public final PersonalAttentionFragment fragment;

    public PersonalFansClickListener(PersonalAttentionFragment personalAttentionFragment) {
        this.fragment = personalAttentionFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalFansBean.FansInfo item = fragment.neighborAdapter.getItem(position);
        // A null item makes the tap do nothing.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), PersonalInformationActivity.class);
            intent.putExtra("memberId", item.getId());
            intent.putExtra("type", 2);
            // With no attached activity, the tap is dropped after the intent is built.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().startActivityForResult(intent, 1000, null);
        }
    }
}

/*
 * Opens the main screen for a share tapped in the shares row of PersonalAttentionFragment. The
 * item is taken from the fragment's sharesAdapter by position. SharesMainActivity is then started
 * from the host activity with request code 1000, carrying the item's companyId and type 1, the
 * same type the shares "more" button sends.
 */
package app.personal.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class PersonalSharesClickListener implements OnItemClickListener {
    /**
     * The fragment is kept so its sharesAdapter and host activity can be reached when an item is
     * tapped.
     */
    public final PersonalAttentionFragment fragment;

    public PersonalSharesClickListener(PersonalAttentionFragment personalAttentionFragment) {
        this.fragment = personalAttentionFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalSharesFollowBean.PersonalSharesFollowInfo item = fragment.sharesAdapter.getItem(position);
        // A null item makes the tap do nothing.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), SharesMainActivity.class);
            intent.putExtra("companyId", item.getCompanyId());
            intent.putExtra("type", 1);
            // Without an attached activity, the tap returns after the intent is built.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().startActivityForResult(intent, 1000, null);
        }
    }
}

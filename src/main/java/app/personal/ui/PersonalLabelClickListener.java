/*
 * Opens the detail screen for a label tapped in the labels row of PersonalAttentionFragment. The
 * item is read from the fragment's labelAdapter by position. LabelDetailActivity is then started
 * from the host activity with request code 1000, carrying the label's labelId and type 0, the same
 * type the labels "more" button uses.
 */
package app.personal.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;

public class PersonalLabelClickListener implements OnItemClickListener {
    /**
     * The fragment is kept so its labelAdapter and activity can be reached when a tap happens.
     */
    public final PersonalAttentionFragment fragment;

    public PersonalLabelClickListener(PersonalAttentionFragment personalAttentionFragment) {
        this.fragment = personalAttentionFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalLabelBean.PersonalLabelInfo item = fragment.labelAdapter.getItem(position);
        // A null item makes the tap do nothing.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), LabelDetailActivity.class);
            intent.putExtra("labelId", item.getLabelId());
            intent.putExtra("type", 0);
            // A fragment with no attached activity drops the tap after building the intent.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().startActivityForResult(intent, 1000, null);
        }
    }
}

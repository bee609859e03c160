/*
 * Opens the detail screen for a tapped personal label, passing its id and list position, and waits
 * for a result under request code 1000.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

public class LabelItemClickListener
        implements OnItemClickListener
{
    public final PersonalAttentionMoreActivity activity;

    public LabelItemClickListener(PersonalAttentionMoreActivity paramPersonalAttentionMoreActivity)
    {
        this.activity = paramPersonalAttentionMoreActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The item is read from the activity's labelAdapter rather than from the adapter argument;
        // a null item leads to no action.
        PersonalLabelBean.PersonalLabelInfo label = this.activity.labelAdapter.getItem(position);
        if (label != null)
        {
            Intent intent = new Intent(this.activity.getApplicationContext(), LabelDetailActivity.class);
            intent.putExtra("labelId", label.getLabelId());
            intent.putExtra("position", position);
            // Starting for a result lets the activity learn, in onActivityResult, what happened on
            // the detail screen.
            this.activity.startActivityForResult(intent, 1000, null);
        }
    }
}

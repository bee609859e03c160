/*
 * Adds a tapped suggested tag to the create-product form. It always closes the tag popup first. If
 * the flow layout already holds 4 views it shows a toast and stops. Otherwise it inflates a tag
 * chip showing the tag with a leading #, sets its delete button to RemovePictureListener, adds the
 * chip to the layout and the tag to tagIds, and removes the tag from the suggestions so it cannot
 * be picked twice.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CreateProductActivity;

public class CreateProductTagClickListener implements OnItemClickListener {

    public final CreateProductActivity activity;

    public CreateProductTagClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.tagPopup.dismiss();
        // With 4 chips already present, a fifth tap is refused and the suggestion list stays as it
        // was.
        if (activity.tagFlowLayout.getAllViewSize() >= 4) {
            Toast.makeText(activity.context, "啊咧咧，最多可选择4个标签哦", Toast.LENGTH_SHORT).show();
        } else {
            String tag = activity.tags.get(position);
            LinearLayout tagView =
                    (LinearLayout) LayoutInflater.from(activity.context)
                            .inflate(R.layout.tag_create, activity.tagFlowLayout, false);
            if (tagView.getParent() != null) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            ((TextView) tagView.findViewById(R.id.tag_content)).setText("#" + tag);
            tagView.findViewById(R.id.tag_delete)
                    .setOnClickListener(new RemovePictureListener(activity, tagView, tag));
            activity.tagFlowLayout.addView(tagView);
            activity.tagIds.add(tag);
            // The tag is read before it is removed by position, and the adapter is then notified
            // so its positions match the shorter list.
            activity.tags.remove(position);
            activity.tagAdapter.notifyDataSetChanged();
        }
    }

}

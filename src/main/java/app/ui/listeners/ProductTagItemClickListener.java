/*
 * Moves a tapped tag from the popup list into the selected tags and adds its view to the tag
 * layout, unless four tags are already shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.activity.EditProductActivity;

public class ProductTagItemClickListener implements OnItemClickListener {

    public final EditProductActivity activity;

    public ProductTagItemClickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup is dismissed first, so it closes even when the limit blocks the pick.
        activity.popupWindow.dismiss();
        if (activity.tagLayout.getAllViewSize() >= 4) {
            Toast.makeText(activity.context, "啊咧咧，最多可选择4个标签哦", Toast.LENGTH_SHORT).show();
            return;
        }

        // The tag is read before removal, because remove(position) shifts the later tags down.
        String tagName = activity.popupTags.get(position);
        activity.selectedTags.add(tagName);
        activity.popupTags.remove(position);
        activity.tagAdapter.notifyDataSetChanged();
        activity.addTagView(tagName);
    }
}

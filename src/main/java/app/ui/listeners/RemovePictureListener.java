/*
 * Removes a chosen tag chip. It takes the chip's layout out of tagFlowLayout, removes the item
 * from tagIds and adds it back to tags. It then notifies tagAdapter so the list it shows includes
 * the item again.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.pelvavik.baogu.activity.CreateProductActivity;

public class RemovePictureListener implements View.OnClickListener {

    public final CreateProductActivity activity;

    public final LinearLayout layout;

    public final String item;

    public RemovePictureListener(CreateProductActivity activity, LinearLayout layout, String item) {
        this.activity = activity;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.tagFlowLayout.removeView(layout);
        activity.tagIds.remove(item);
        activity.tags.add(item);
        activity.tagAdapter.notifyDataSetChanged();
    }
}

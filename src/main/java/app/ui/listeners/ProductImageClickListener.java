/*
 * Opens the full-screen image browser at one of a product's pictures. A click sends the tapped
 * index and the picture, width and height arrays as extras, then turns off the transition
 * animation. The three arrays are passed as given, so they have to line up index by index.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.BrowseImageActivity;
import com.pelvavik.baogu.activity.ProductDetailActivity;

public class ProductImageClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final int position;
    public final String[] pictures;
    public final String[] widths;
    public final String[] heights;

    public ProductImageClickListener(
            ProductDetailActivity activity,
            int position,
            String[] pictures,
            String[] widths,
            String[] heights) {
        this.activity = activity;
        this.position = position;
        this.pictures = pictures;
        this.widths = widths;
        this.heights = heights;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BrowseImageActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("picArr", pictures);
        intent.putExtra("widthArr", widths);
        intent.putExtra("heightArr", heights);
        activity.startActivity(intent);
        // Passing zero for both animations makes the browser appear with no enter or exit
        // animation.
        activity.overridePendingTransition(0, 0);
    }
}

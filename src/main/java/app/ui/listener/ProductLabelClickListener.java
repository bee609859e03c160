/*
 * Opens the label detail screen for the product label given at construction when its view is
 * clicked, passing that label's id.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

public class ProductLabelClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final ProductDetailInfo.LabelsEntity label;

    public ProductLabelClickListener(ProductDetailActivity activity, ProductDetailInfo.LabelsEntity label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on the application context but started from the activity, so the new
        // screen joins the activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), LabelDetailActivity.class);
        intent.putExtra("labelId", label.getId());
        activity.startActivity(intent);
    }
}

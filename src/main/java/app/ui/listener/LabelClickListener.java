/*
 * Opens LabelDetailActivity for the label id fixed when the listener was built, so each label view
 * needs its own instance.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;

public class LabelClickListener implements View.OnClickListener {

    public final CreateProductActivity activity;

    public final String labelId;

    public LabelClickListener(CreateProductActivity activity, String labelId) {
        this.activity = activity;
        this.labelId = labelId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), LabelDetailActivity.class);
        // The detail screen receives the id under the key "labelId".
        intent.putExtra("labelId", labelId);
        activity.startActivity(intent);
    }
}

/*
 * Opens LabelDetailActivity for the label held in the activity's labelDetailInfo. The id is read
 * at click time, not when the listener is built.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.LabelDetailActivity;

public class LabelDetailClickListener implements View.OnClickListener {

    public final CreateProductActivity activity;

    public LabelDetailClickListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), LabelDetailActivity.class);
        // labelDetailInfo must already be set when the click arrives, because getId is called on
        // it directly.
        intent.putExtra("labelId", activity.labelDetailInfo.getId());
        activity.startActivity(intent);
    }
}

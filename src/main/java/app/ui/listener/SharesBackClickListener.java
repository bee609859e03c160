/*
 * Routes a click on the back view to the activity's onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class SharesBackClickListener implements View.OnClickListener {

    public final SharesMainActivity activity;

    public SharesBackClickListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

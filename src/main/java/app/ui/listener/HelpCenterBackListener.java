/*
 * Forwards any click on the view it is attached to into the help center detail activity's own back
 * handling through onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.new_activity.HelpCenterDetailContentActivity;

public class HelpCenterBackListener implements View.OnClickListener {
    public final HelpCenterDetailContentActivity activity;

    public HelpCenterBackListener(HelpCenterDetailContentActivity helpCenterDetailContentActivity) {
        this.activity = helpCenterDetailContentActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

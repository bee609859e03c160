/*
 * Click listener that hands every click on its view to the personal information screen's
 * back-press handling, so the view acts as a back button.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

public class BackPressClickListener implements View.OnClickListener {

    public final PersonalInformationActivity activity;

    public BackPressClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

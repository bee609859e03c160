/*
 * As the app bar collapses, fades the personal information header in against the follow bar and
 * swaps the back and more icons between white and black sets at an offset threshold.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;

import app.ui.event.AppBarStateListener;

public class PersonalInfoOffsetListener extends AppBarStateListener {

    public final PersonalInformationActivity activity;

    public PersonalInfoOffsetListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int offset) {
        // Offset is scaled by 100, so offset 40 gives header alpha 0.4 and follow bar alpha 0.6;
        // the two alphas always sum to 1.
        activity.headLayout.setAlpha(offset / 100f);
        activity.followLayout.setAlpha(1 - offset / 100f);
        if (activity.chatButton.getVisibility() == View.VISIBLE) {
            activity.chatButton.setAlpha(offset / 100f);
        }
        // Above 30 the white icons are used; at 30 or below, the black ones.
        if (offset > 30) {
            activity.backButton.setImageResource(R.mipmap.icon_back_white);
            activity.moreButton.setImageResource(R.mipmap.btn_more_function_white);
        } else {
            activity.backButton.setImageResource(R.mipmap.arrow_left_black);
            activity.moreButton.setImageResource(R.mipmap.btn_more_function_black);
        }
    }
}

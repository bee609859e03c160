/*
 * Keeps the avatar frame preview in step with a radio group of frame choices. The activity's
 * lastCheckedId records the previous choice, so a second tap on the same button is detected and
 * clears both the group and the preview. Any other non-negative choice looks up the button's tag
 * and shows the matching frame image; tags with no case leave the image as it was.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.new_activity.UserHeadFrameSettingActivity;

public class HeadFrameCheckedListener implements FlowRadioGroup.OnCheckedChangeListener {
    public final UserHeadFrameSettingActivity activity;

    public HeadFrameCheckedListener(UserHeadFrameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup g, int checkId) {
        // Tapping the already selected frame clears the selection
        if (activity.lastCheckedId == checkId) {
            // check(-1) unchecks every button in the group.
            activity.radioGroup.check(-1);
            activity.lastCheckedId = -1;
            activity.headFrameImage.setImageResource(R.color.transparent);
            // Returning here skips the assignment below, so lastCheckedId stays -1. Example:
            // choosing id 5 stores 5, and tapping 5 again clears it; a later tap on 5 counts as a
            // new choice.
            return;
        } else if (checkId != -1) {
            // Each frame button carries a tag, and only that tag decides which image is shown.
            View radiobutton = g.findViewById(checkId);
            Object tag = radiobutton.getTag();
            if (tag != null) {
                switch (tag.toString()) {
                    case "ACGN00006":
                        activity.headFrameImage.setImageResource(R.mipmap.bg_head_frame_normal);
                        break;
                    case "ACGN00007":
                        activity.headFrameImage.setImageResource(R.mipmap.bg_head_frame_anniversary);
                        break;
                    case "ACGN00008":
                        activity.headFrameImage.setImageResource(R.mipmap.bg_head_frame_god_of_stock);
                        break;
                    case "ACGN00009":
                        activity.headFrameImage.setImageResource(R.mipmap.bg_head_frame_yinyi);
                        break;
                }
            }
        }
        // Recorded for both new choices and a -1 (cleared) event, so the next repeat tap is
        // compared against the current state.
        activity.lastCheckedId = checkId;
    }
}

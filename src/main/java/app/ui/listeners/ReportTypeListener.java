/*
 * Maps the report screen's reason radio buttons to a reason code and label on ReportActivity, then
 * asks updateSubmitButton to re-evaluate the submit button.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.ReportActivity;

public class ReportTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final ReportActivity activity;

    public ReportTypeListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        // Both extra layouts are hidden first, so at most the one belonging to the newly checked
        // option ends up visible.
        activity.embezzleLayout.setVisibility(View.GONE);
        activity.otherLayout.setVisibility(View.GONE);
        switch (radioId) {
            case R.id.type_1:
                activity.reasonType = 1;
                activity.reasonText = "垃圾广告";
                break;
            case R.id.type_2:
                activity.reasonType = 2;
                activity.reasonText = "违法信息";
                break;
            case R.id.type_3:
                activity.reasonType = 3;
                activity.reasonText = "人身攻击/侮辱等内容";
                break;
            case R.id.type_4:
                activity.reasonType = 4;
                activity.reasonText = "色情/血腥/暴力等违规内容";
                break;
            // Types 5 and 6 leave reasonText unchanged and show an extra input layout instead.
            case R.id.type_5:
                activity.reasonType = 5;
                activity.embezzleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_6:
                activity.reasonType = 6;
                activity.otherLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after every change, including an id not listed above, which leaves reasonType as it
        // was.
        ReportActivity.updateSubmitButton(activity);
    }
}

/*
 * Submits a product report as a form POST with the player id, product id, reason type and reason
 * text. The reply goes to a ProductBlockCallback that wraps the activity's message handler.
 */
package app.ui.listeners;

import android.view.View;

import api.player.ProductBlockApi;
import api.player.ProductBlockCallback;
import app.util.CommonUtils;
import com.pelvavik.baogu.activity.ReportActivity;

public class ReportSubmitListener implements View.OnClickListener {

    public final ReportActivity activity;

    public ReportSubmitListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reason types 5 and 6 take free text from their input fields; for other types reasonText
        // keeps whatever the activity already set.
        if (activity.reasonType == 5) {
            activity.reasonText = activity.embezzleInput.getText().toString();
        } else if (activity.reasonType == 6) {
            activity.reasonText = activity.otherInput.getText().toString();
        }

        ProductBlockApi api = new ProductBlockApi();
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        form.add("playerId", String.valueOf(api.playerId));
        form.add("productId", String.valueOf(activity.productId));
        form.add("contendId", String.valueOf(activity.reasonType));
        form.add("contend", activity.reasonText);
        CommonUtils.postForm("http://rest.sample.example/service/player/updProduct-Tip-offs", form.build(),
                new ProductBlockCallback(api, activity.messageHandler));
    }
}

/*
 * Sends a job application for the company shown in the owning CompanyActivity when the apply
 * button is tapped, posting the player and company ids as a form.
 */
package app.ui.event;

import android.os.Handler;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.component.ApplyJobDialog;

import api.player.CompanyApi;
import api.player.JobApplyCallback;
import app.util.CommonUtils;

public class ApplyJobClickListener implements View.OnClickListener {
    public final ApplyJobDialog dialog;

    public ApplyJobClickListener(ApplyJobDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's listener must be a CompanyActivity.ApplyJobListener, or this cast throws
        // ClassCastException. The ids and handler are read at click time, so later changes to the
        // activity's fields are picked up.
        CompanyActivity activity = ((CompanyActivity.ApplyJobListener) dialog.listener).outer;
        CompanyApi companyApi = activity.companyApi;
        int companyId = activity.companyId;
        Handler handler2 = activity.handler2;
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("playerId", companyApi.playerId);
        // companyId is sent as a string, and the reply goes to JobApplyCallback on handler2.
        // This click does not dismiss the dialog.
        params.add("companyId", String.valueOf(companyId));
        CommonUtils.post("http://rest.api-host.example/service/company/apply-job",
                params.build(), new JobApplyCallback(companyApi, handler2));
    }
}

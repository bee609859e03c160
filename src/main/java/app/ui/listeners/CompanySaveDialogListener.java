/*
 * Confirm handler for the company editor's save dialog. On confirm it reads three text fields,
 * along with the head, background and origin values the activity already holds, and builds a form
 * body from them. It posts that body, and CompanyInfoUpdateCallback receives the reply together
 * with the activity's responseHandler. Cancel does nothing, so closing the dialog that way sends
 * no request.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelvavik.baogu.activity.EditCompanyActivity;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import api.player.AppContextHolder;
import api.player.CompanyInfoUpdateCallback;
import app.util.CommonUtils;

public class CompanySaveDialogListener implements YellowStrokeDialog.ConfirmListener {

    public final EditCompanyActivity activity;

    public CompanySaveDialogListener(EditCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The text is read when the user confirms, so the request holds what was typed up to that
        // tap.
        final String provenance = activity.provenanceEdit.getText().toString();
        final String nationality = activity.nationalityEdit.getText().toString();
        final String description = activity.descriptionEdit.getText().toString();

        // A new holder is created for each save; its appToken is sent as playerId, and the same
        // holder goes to the callback.
        final AppContextHolder holder = new AppContextHolder();
        final int companyId = activity.profile.getId();
        final int inputType = activity.originType;
        final String origin = activity.origin;
        final String headAddress = activity.headAddress;
        final String backgroundPath = activity.backgroundPath;
        // The activity's handler is passed to the callback so that the server's answer is
        // delivered back to the editor.
        final Handler responseHandler = activity.responseHandler;

        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("playerId", String.valueOf(holder.appToken));
        builder.add("companyId", String.valueOf(companyId));
        builder.add("inputType", String.valueOf(inputType));
        builder.add("origin", origin);
        builder.add("description", description);
        builder.add("head", headAddress);
        builder.add("background", backgroundPath);
        builder.add("roleProvenance", provenance);
        builder.add("roleNationality", nationality);

        CommonUtils.postBodyRequest("http://rest.app.example/service/job/update-company-info", builder.build(),
                new CompanyInfoUpdateCallback(holder, responseHandler));
    }

    @Override
    public void onCancel() {

    }
}

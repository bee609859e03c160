package app.ui.listeners;

import android.os.Handler;

import com.pelvavik.baogu.activity.EditCompanyActivity;
import com.pelvavik.baogu.component.YellowStrokeDialog;

import api.player.AppContextHolder;
import api.player.ToastErrorCallbackFour;
import app.util.CommonUtils;

/**
 * On confirm, posts the edited company profile as a form body. The reply is handed to
 * activity.responseHandler.
 */
public class CompanySaveDialogListener implements YellowStrokeDialog.ConfirmListener {

    public final EditCompanyActivity activity;

    public CompanySaveDialogListener(EditCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Values are read at confirm time, so the request carries what the fields hold then, not
        // what they held when the dialog opened.
        final String provenance = activity.provenanceEdit.getText().toString();
        final String nationality = activity.nationalityEdit.getText().toString();
        final String description = activity.descriptionEdit.getText().toString();

        final AppContextHolder holder = new AppContextHolder();
        final int companyId = activity.profile.getId();
        final int inputType = activity.originType;
        final String origin = activity.origin;
        final String headAddress = activity.headAddress;
        final String backgroundPath = activity.backgroundPath;
        final Handler responseHandler = activity.responseHandler;

        l.t.a_2 builder = new l.t.a_2();
        builder.a("playerId", String.valueOf(holder.appToken));
        builder.a("companyId", String.valueOf(companyId));
        // Numeric fields are sent as decimal strings; for example, companyId 42 becomes "42".
        builder.a("inputType", String.valueOf(inputType));
        builder.a("origin", origin);
        builder.a("description", description);
        builder.a("head", headAddress);
        builder.a("background", backgroundPath);
        builder.a("roleProvenance", provenance);
        builder.a("roleNationality", nationality);

        CommonUtils.postBodyRequest("http://rest.app.example/service/job/update-company-info", builder.b(),
                new ToastErrorCallbackFour(holder, responseHandler));
    }

    /**
     * Cancelling leaves the edits unsaved and the screen open.
     */
    @Override
    public void onCancel() {

    }
}

/*
 * Confirm handler for the create-ticket dialog: it closes that dialog, shows a success dialog on
 * the owning CreateCompanyActivity and posts the activity's company as JSON to the create-company
 * endpoint. The success dialog's listener is set to the activity itself, and
 * CreateCompanySuccessRunnable later casts it back to finish with a result.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CreateByStockCreateTicketDialog;
import com.pelvavik.baogu.component.CreateCompanySuccessDialog;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

import app.presenter.AreaPresenter;
import app.presenter.PublishResponseCallback;
import app.json.JsonUtils;
import app.util.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateTicketConfirmListener implements View.OnClickListener {

    public final CreateByStockCreateTicketDialog dialog;

    public CreateTicketConfirmListener(CreateByStockCreateTicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With no callback, nothing beyond the dismiss happens; a callback of any type other than
        // CreateCompanyCallback throws on the cast.
        if (dialog.callback != null) {
            CreateCompanyActivity activity =
                    ((CreateCompanyActivity.CreateCompanyCallback) dialog.callback).getActivity();
            activity.successDialog = new CreateCompanySuccessDialog(activity);
            activity.successDialog.listener = activity;
            // The success dialog is shown before the request starts, so it does not depend on the
            // response.
            activity.successDialog.show();
            AreaPresenter presenter = (AreaPresenter) activity.presenter;
            PublishResponseCallback responseCallback = new PublishResponseCallback(presenter);
            // the company data is posted as a JSON body
            String json = JsonUtils.getInstance().toJson(activity.companyBean);
            CommonUtils.post("http://rest.service.example/api/company/rest/company/createCompany",
                    RequestBody.create(MediaType.get("application/json; charset=utf-8"), json),
                    responseCallback);
        }
    }

}

package app.ui.listener;

import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.network.ResponseHandler;
import app.presenter.ApplyJobCallback;
import app.presenter.CompanyPresenter;
import app.util.CommonUtils;

import java.util.ArrayList;

public class ApplyJobDialogListener implements TipsDialog.OnTipsConfirmListener {

    public final SharesMainActivity activity;

    public ApplyJobDialogListener(SharesMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts a job application for the activity's current companyId; the response reaches the
     * presenter through ResponseHandler with an ApplyJobCallback.
     */
    @Override
    public void confirm() {
        CompanyPresenter presenter = (CompanyPresenter) activity.presenter;
        String companyId = activity.companyId;
        ApplyJobCallback callback = new ApplyJobCallback(presenter);
        // Only one field is sent, so values holds just the company id.
        String[] values = {companyId};
        String value = values[0];
        // form-encode the field name and its value, then post them
        // The name is encoded with the same arguments as the value below, so both use one escape
        // set.
        CommonUtils.post("https://rest.app.example/api/company/rest/company/applyJob",
                new okhttp3.FormBody.Builder().add("companyId", value).build(),
                new ResponseHandler(presenter, callback));
    }

    @Override
    public void cancel() {

    }
}

package app.ui.listener;

import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.helper.FormHelper;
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
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
        String value = values[0];
        // form-encode the field name and its value, then post them
        l.w.b_2 encoder = l.w.k;
        // The name is encoded with the same arguments as the value below, so both use one escape
        // set.
        names.add(l.w.b_2.a(encoder, "companyId", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        CommonUtils.post("https://rest.app.example/api/company/rest/company/applyJob",
                FormHelper.buildBody(encodedValues,
                        l.w.b_2.a(encoder, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91),
                        names, encodedValues),
                new ResponseHandler(presenter, callback));
    }

    @Override
    public void cancel() {

    }
}

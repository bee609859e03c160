/*
 * Submits the edited share information once the user confirms the tips dialog. The activity's
 * submitBean is serialised to JSON and posted as a UTF-8 JSON body to the company update endpoint.
 * The response goes through a ResponseHandler that is tied to the activity's presenter and a
 * ShareInfoUpdateCallback. Cancelling sends nothing.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.entity.CreateCompanyRespondBean;
import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

import app.json.JsonUtils;
import app.network.ResponseHandler;
import app.presenter.ShareInfoUpdateCallback;
import app.presenter.ShareInformationModifyPresenter;
import app.util.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareInfoConfirmListener implements TipsDialog.OnTipsConfirmListener {
    public final ShareInformationModifyActivity activity;

    public ShareInfoConfirmListener(ShareInformationModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        ShareInformationModifyPresenter presenter = (ShareInformationModifyPresenter) activity.presenter;
        CreateCompanyRespondBean bean = activity.submitBean;
        // The callback wraps the same presenter, so results of the update are routed back to this
        // screen's presenter.
        ShareInfoUpdateCallback callback = new ShareInfoUpdateCallback(presenter);
        String json = JsonUtils.getInstance().toJson(bean);
        CommonUtils.post("https://rest.appserver.example/api/company/rest/company/updateCompany",
                RequestBody.create(json, MediaType.get("application/json; charset=utf-8")),
                new ResponseHandler(presenter, callback));
    }

    @Override
    public void cancel() {
        // do nothing
    }
}

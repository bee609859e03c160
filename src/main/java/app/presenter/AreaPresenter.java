/*
 * Keeps the Context for resource lookups and creates three repository objects when it is
 * constructed. areaCreate serialises a company bean to JSON and posts it. PublishResponseCallback
 * handles the reply.
 */
package app.presenter;

import android.content.Context;

import app.api.BasicsApi;
import app.api.WalletApi;
import app.login.EmptyLoginStub;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AreaListView;
import app.json.JsonUtils;
import app.util.CommonUtils;
import com.pelvavik.baogu.entity.CreateCompanyRespondBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AreaPresenter extends AbstractMvpPresenter<AreaListView> {

    public WalletApi areaRepo;
    /**
     * AreaCallback reads this field to get the network error string, so it must be set before any
     * reply arrives.
     */
    public Context context;
    public EmptyLoginStub cityRepo;
    public BasicsApi shareRepo;

    public AreaPresenter(Context context) {
        this.context = context;
        areaRepo = new WalletApi();
        cityRepo = new EmptyLoginStub();
        shareRepo = new BasicsApi();
    }

    /** Posts the company as a JSON body; the reply goes to the view through PublishResponseCallback. */
    public void areaCreate(CreateCompanyRespondBean bean) {
        // The media type names UTF-8 explicitly, and the body text comes from the shared JsonUtils
        // instance.
        CommonUtils.post("http://rest.service.example/api/company/rest/company/createCompany",
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), JsonUtils.getInstance().toJson(bean)),
                new PublishResponseCallback(this));
    }

}

/*
 * Presents collect lists and joining a collect for a CollectCompanyView. Both list loaders
 * delegate to CollectCompanyListHelper, whose callback passes a non-null result to the view
 * together with the refresh flag. Joining posts a form and routes the outcome through a
 * ResponseHandler wrapping a PermissionCallback. Every view update here is guarded by
 * isViewAttached, and no thread switch happens in this class.
 */
package app.presenter;

import android.app.Activity;

import app.api.CollectCompanyListCallback;
import app.api.CollectCompanyListHelper;
import app.api.CompanyServiceApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import app.view.callback.CollectCompanyView;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import okhttp3.FormBody;

/**
 * Collect (fund-raising) lists and supporting a company. The views switch to the UI thread
 * themselves.
 */
public class CollectCompanyPresenter extends AbstractMvpPresenter<CollectCompanyView> {

    public CompanyServiceApi model = new CompanyServiceApi();
    public CollectCompanyListHelper collectApi = new CollectCompanyListHelper();

    public CollectCompanyPresenter(Activity activity) {
        super(activity);
    }

    /**
     * isRefresh is final so the anonymous callback can capture it, and it is passed back unchanged
     * to showCollectCompanies.
     */
    public void loadCollectList(int listType, int state, int currPage, int pageSize, final boolean isRefresh) {
        collectApi.getCollectList(listType, state, currPage, pageSize, this, new CollectCompanyListCallback() {
            @Override
            public void onResult(CollectCompanyListBean info) {
                // A failed load was already shown as a toast by the helper.
                if (info != null && isViewAttached()) {
                    getView().showCollectCompanies(info, isRefresh);
                }
            }
        });
    }

    /**
     * Forwards every argument unchanged to loadCollectList, so both names issue the same request.
     */
    public void loadCollection(int listType, int state, int currPage, int pageSize, boolean isRefresh) {
        loadCollectList(listType, state, currPage, pageSize, isRefresh);
    }

    public void partakeCollect(String companyId, int amount) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("companyId", companyId);
        // The amount is sent as decimal text, so 500 becomes "500".
        builder.add("collectAmount", String.valueOf(amount));
        CommonUtils.postForm("http://rest.example/api/company/rest/company/partakeCollect", builder.build(),
                new ResponseHandler(this, new PermissionCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String reason, String... permissions) {
                        // The response can arrive after the view detaches, so the result is
                        // dropped in that case.
                        if (!isViewAttached()) {
                            return;
                        }
                        // On success the reason is shown as a tip; on failure it is shown as a
                        // message instead.
                        if (isSuccess) {
                            getView().showCollectTip(reason);
                        } else {
                            getView().showCollectMessage(reason);
                        }
                    }
                }, companyId, String.valueOf(amount)));
    }
}

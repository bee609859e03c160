package app.presenter;

import android.app.Activity;

import app.api.CompanyServiceApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import app.view.callback.LoadingDialogView;

import okhttp3.FormBody;

public class CompanyScreenPresenter extends AbstractMvpPresenter<LoadingDialogView> {
    public CompanyServiceApi screenModel;

    public CompanyScreenPresenter(Activity activity) {
        super(activity);
        this.screenModel = new CompanyServiceApi();
    }

    public void loadCompanyScreen(String companyId, int duration) {
        // Loading state is relayed to the view on the UI thread and dropped once the view is
        // detached.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onResult(boolean isRequesting, String source, String... functions) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().toggleLoading(isRequesting, source, functions);
                            }
                        }
                    });
                }
            }
        };
        FormBody.Builder builder = new FormBody.Builder();
        // String.valueOf turns a null companyId into the text "null" instead of failing.
        builder.add("companyId", String.valueOf(companyId));
        // duration is sent under the form field name "type".
        builder.add("type", String.valueOf(duration));
        CommonUtils.postForm("http://api.app-server.example/api/company/rest/companyUser/companyScreen",
                builder.build(), new ResponseHandler(this, callback));
    }
}

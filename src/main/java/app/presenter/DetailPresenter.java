package app.presenter;

import android.app.Activity;

import app.api.RankApi;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.permission.PermissionCallback;
import app.view.callback.StaffManageView;

/**
 * A member's shares, staff posts and managed companies (model), and following a company from
 * those lists.
 */
public class DetailPresenter extends AbstractMvpPresenter<StaffManageView> {

    public SharesApi model = new SharesApi();
    public RankApi followApi = new RankApi();

    public DetailPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Follows (type 1) the company; the position comes back in toggleLoading's params.
     */
    public void fetchData(String companyId, int type, int position) {
        followApi.followCompany(this, new PermissionCallback() {
            @Override
            public void onResult(final boolean isSuccess, final String reason, final String... params) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().toggleLoading(isSuccess, reason, params);
                            }
                        }
                    });
                }
            }
        }, companyId, String.valueOf(type), String.valueOf(position));
    }
}

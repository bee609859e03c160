/*
 * Passes a CompanyDetailInfo from CompanyDetailListener to the CompanyPresenter's view on the UI
 * thread, dropping it when the presenter has no activity.
 */
package app.presenter;

import com.pelvavik.baogu.entity.CompanyDetailInfo;

import app.api.CompanyDetailListener;

public class CompanyDetailRelay implements CompanyDetailListener {

    public final CompanyPresenter host;

    public CompanyDetailRelay(CompanyPresenter host) {
        this.host = host;
    }

    @Override
    public void onCompanyDetail(final CompanyDetailInfo info) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread because the view may have detached after the
                    // post.
                    if (host.isViewAttached()) {
                        host.getView().showCompanyDetailInfo(info);
                    }
                }
            });
        }
    }
}

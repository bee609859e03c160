/*
 * The result reaches showCollectCompanies only if the presenter still has an activity when it
 * arrives; otherwise it is dropped silently.
 */
package app.presenter;

import app.api.CollectCompanyListCallback;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

/**
 * Forwards a collected-company list to the MagicCirclePresenter's view on the UI thread.
 */
public class CollectCompanyCallback implements CollectCompanyListCallback {

    public final MagicCirclePresenter presenterRef;

    public CollectCompanyCallback(MagicCirclePresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final CollectCompanyListBean bean) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task, since the view can detach between
                    // posting and running.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showCollectCompanies(bean);
                    }
                }
            });
        }
    }
}

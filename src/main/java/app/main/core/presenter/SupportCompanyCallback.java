package app.main.core.presenter;

import app.api.DoubleCallback;
import app.presenter.MagicCirclePresenter;

/**
 * Hands the most PE one may invest in the company to the presenter's view, on the UI thread.
 */
public class SupportCompanyCallback implements DoubleCallback {
    public final MagicCirclePresenter presenter;
    public final String companyId;

    public SupportCompanyCallback(MagicCirclePresenter presenter, String companyId) {
        this.presenter = presenter;
        this.companyId = companyId;
    }

    @Override
    public void onValue(final double v) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showCollectUpdate(companyId, v);
                    }
                }
            });
        }
    }
}

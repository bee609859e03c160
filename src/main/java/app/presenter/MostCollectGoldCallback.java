package app.presenter;

import app.api.DoubleCallback;

/**
 * Hands the most one may invest in the company to the view, which opens the support dialog.
 */
public class MostCollectGoldCallback implements DoubleCallback {
    public final CollectCompanyPresenter presenter;
    public final String companyId;

    public MostCollectGoldCallback(CollectCompanyPresenter presenter, String companyId) {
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

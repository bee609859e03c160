package app.presenter;

import app.api.DoubleCallback2;

public class ProgressCallback implements DoubleCallback2 {

    public final StockDetailPresenter presenter;

    public ProgressCallback(StockDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleResult(final double v) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBalance(v);
                    }
                }
            });
        }
    }

}

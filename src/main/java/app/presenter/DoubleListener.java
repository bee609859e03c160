package app.presenter;

import app.api.DoubleCallback2;

public class DoubleListener implements DoubleCallback2 {

    public final MySharesPresenter presenter;

    public DoubleListener(MySharesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleResult(final double value) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBalance(value);
                    }
                }
            });
        }
    }
}

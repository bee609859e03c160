/*
 * Turns a spinner list into one amount for a KamiExchangePresenter's view. It parses the first
 * item's value as an integer and shows it beside the value string given at construction.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

import app.api.SpinnerListCallback;

public class KamiExchangeCountCallback implements SpinnerListCallback {

    public final KamiExchangePresenter presenter;
    public final String value;

    public KamiExchangeCountCallback(KamiExchangePresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onSpinnerList(List<SpinnerData> data) {
        // A null or empty list produces no update.
        if (data != null && !data.isEmpty()) {
            // Only index 0 is used, so "12" gives amount 12. Text that is not an integer makes
            // parseInt throw before anything is posted.
            final int amount = Integer.parseInt(data.get(0).getValue());
            if (presenter.getActivity() != null) {
                presenter.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.isViewAttached()) {
                            presenter.getView().showAmount(value, amount);
                        }
                    }
                });
            }
        }
    }

}

/*
 * Turns a spinner list into a single count for a BuyOrderPresenter's view. It reads the first
 * item's value as an integer and shows it with the label fixed at construction.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

import app.api.SpinnerListCallback;

public class KamiCardCountCallback implements SpinnerListCallback {

    public final BuyOrderPresenter presenter;
    public final String label;

    public KamiCardCountCallback(BuyOrderPresenter presenter, String label) {
        this.presenter = presenter;
        this.label = label;
    }

    @Override
    public void onSpinnerList(List<SpinnerData> spinnerDataList) {
        // A null or empty list shows nothing.
        if (spinnerDataList != null && !spinnerDataList.isEmpty()) {
            // Only the first entry is read, so a value of "3" shows count 3. Text that is not an
            // integer makes parseInt throw NumberFormatException here, before anything is posted.
            final int count = Integer.parseInt(spinnerDataList.get(0).getValue());
            if (presenter.getActivity() != null) {
                presenter.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.isViewAttached()) {
                            presenter.getView().showListItemCount(label, count);
                        }
                    }
                });
            }
        }
    }

}

/*
 * Reads a count from the first SpinnerData item and passes it to ShareInformationModifyPresenter's
 * view through showAreaCount on the UI thread.
 */
package app.presenter;

import app.api.SpinnerListCallback;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

public class ShareInfoTicketCountCallback implements SpinnerListCallback {
    public final ShareInformationModifyPresenter presenter;

    public ShareInfoTicketCountCallback(ShareInformationModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSpinnerList(List<SpinnerData> spinnerDataList) {
        // A null or empty list shows nothing; items after the first are ignored.
        if (spinnerDataList != null && !spinnerDataList.isEmpty()) {
            // Parsed on the calling thread before posting, e.g. value "12" shows 12; a non-numeric
            // value makes parseInt throw NumberFormatException.
            int count = Integer.parseInt(spinnerDataList.get(0).getValue());
            if (presenter.getActivity() != null) {
                presenter.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.isViewAttached()) {
                            presenter.getView().showAreaCount(count);
                        }
                    }
                });
            }
        }
    }
}

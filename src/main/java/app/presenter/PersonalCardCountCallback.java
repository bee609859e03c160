/*
 * Relays a SpinnerData list from a SpinnerListCallback to PersonalMainPresenter's view through
 * showSpinner, on the UI thread. The list is passed on as received.
 */
package app.presenter;

import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

import app.api.SpinnerListCallback;

public class PersonalCardCountCallback implements SpinnerListCallback {

    public final PersonalMainPresenter presenter;

    public PersonalCardCountCallback(PersonalMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSpinnerList(final List<SpinnerData> spinners) {
        // With no activity, the list is dropped and the view never sees it.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable, because the view can detach after posting.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showSpinner(spinners);
                    }
                }
            });
        }
    }

}

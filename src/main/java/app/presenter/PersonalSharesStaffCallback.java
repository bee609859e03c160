/*
 * Delivers a loaded PersonalSharesStaffBean to DetailPresenter's view through showStaff, posted to
 * the UI thread and skipped without an activity or attached view.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalSharesStaffBean;

import app.api.StaffListener;

public class PersonalSharesStaffCallback implements StaffListener {
    public final DetailPresenter presenter;

    public PersonalSharesStaffCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStaffLoaded(PersonalSharesStaffBean staff) {
        // Without an activity there is nothing to post to, so the result is discarded.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showStaff(staff);
                    }
                }
            });
        }
    }
}

/*
 * Delivers a staff list from ChairmanStaffCallback to BusinessChairmanPresenter's view through
 * showStaffList, posted with the activity's runOnUiThread. The list reference is passed as is;
 * nothing happens without an activity, and the view call is skipped if isViewAttached() is false
 * when the runnable executes.
 */
package app.presenter;

import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import java.util.List;

import app.api.ChairmanStaffCallback;

public class BusinessStaffCallback implements ChairmanStaffCallback {

    public final BusinessChairmanPresenter presenter;

    public BusinessStaffCallback(BusinessChairmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStaffLoaded(List<BusinessChairmanStaffInfo> staffInfoList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showStaffList(staffInfoList);
                    }
                }
            });
        }
    }
}

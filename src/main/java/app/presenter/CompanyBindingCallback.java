/*
 * Receives a PersonalSharesStaffBean through StaffListener and shows it on
 * CompanySearchPresenter's view as binding data. Inside the UI-thread runnable the bean is
 * wrapped, with the companyId fixed at construction, into a new CompanyBindingDataBean, so one
 * instance always reports the same company. Nothing is shown without an activity or an attached
 * view.
 */
package app.presenter;

import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;

import app.api.StaffListener;

public class CompanyBindingCallback implements StaffListener {

    public final CompanySearchPresenter presenter;
    public final String companyId;

    public CompanyBindingCallback(CompanySearchPresenter presenter, String companyId) {
        this.presenter = presenter;
        this.companyId = companyId;
    }

    @Override
    public void onStaffLoaded(PersonalSharesStaffBean sharesStaffBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBindingData(new CompanyBindingDataBean(sharesStaffBean, companyId));
                    }
                }
            });
        }
    }
}

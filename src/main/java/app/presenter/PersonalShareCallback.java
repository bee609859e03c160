/*
 * Counterpart of CompanyBindingCallback for PersonalShareListener: the PersonalShareBean is paired
 * with the companyId given at construction in a new CompanyBindingDataBean and goes to
 * showBindingResult instead of showBindingData. Delivery uses the activity's runOnUiThread and is
 * skipped without an activity or an attached view.
 */
package app.presenter;

import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.entity.PersonalShareBean;

import app.api.PersonalShareListener;

public class PersonalShareCallback implements PersonalShareListener {

    public final CompanySearchPresenter presenter;
    public final String companyId;

    public PersonalShareCallback(CompanySearchPresenter presenter, String companyId) {
        this.presenter = presenter;
        this.companyId = companyId;
    }

    @Override
    public void onPersonalShareLoaded(PersonalShareBean shareBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBindingResult(new CompanyBindingDataBean(shareBean, companyId));
                    }
                }
            });
        }
    }
}

/*
 * Pairs a CompanySearchPresenter with the company name being searched. When the shares-management
 * data arrives, the listener combines the data and the name into a CompanyBindingDataBean and
 * shows it as binding status on the UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;

import app.api.SharesManageListener;

public class ManageListener implements SharesManageListener {

    /**
     * Fixed for each listener, so each search needs its own instance to pair its result with the
     * right name.
     */
    public final String companyName;
    public final CompanySearchPresenter presenter;

    public ManageListener(CompanySearchPresenter presenter, String name) {
        this.presenter = presenter;
        this.companyName = name;
    }

    @Override
    public void onManageLoaded(final PersonalSharesManageBean manageBean) {
        // With no activity the result is dropped. The view check runs inside the Runnable, after
        // the post.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBindingStatus(new CompanyBindingDataBean(manageBean, companyName));
                    }
                }
            });
        }
    }
}

/*
 * Runs on the UI thread, posted by CompanySearchPresenter.CompanyBindingCallback, and pairs the
 * search result with that callback's extra string in a CompanyBindingDataBean handed to the view's
 * showBindingError.
 */
package app.presenter;

import app.presenter.CompanySearchPresenter.CompanyBindingCallback;
import com.pelvavik.baogu.entity.CompanyBindingDataBean;
import com.pelvavik.baogu.entity.SearchCompanyBeans;

public class CompanyBindingTask implements Runnable {

    public final CompanyBindingCallback holder;
    public final SearchCompanyBeans companyBeans;

    public CompanyBindingTask(CompanyBindingCallback holder, SearchCompanyBeans companyBeans) {
        this.holder = holder;
        this.companyBeans = companyBeans;
    }

    @Override
    public void run() {
        // Nothing is shown if the view detached before this task ran.
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showBindingError(new CompanyBindingDataBean(companyBeans, holder.extra));
        }
    }
}

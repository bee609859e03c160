/*
 * Declares four callbacks over AppMvpView that all take a CompanyBindingDataBean, so the method
 * chosen, not the argument type, marks data, result, status or error.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CompanyBindingDataBean;

public interface CompanyBindingView extends AppMvpView {
    void showBindingData(CompanyBindingDataBean result);

    void showBindingResult(CompanyBindingDataBean result);

    void showBindingStatus(CompanyBindingDataBean result);

    void showBindingError(CompanyBindingDataBean result);
}

/*
 * Declares two callbacks over AppMvpView: one for a CompanyInfo result and one for an error
 * message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.CompanyInfo;

public interface CompanyInfoView extends AppMvpView {
    void showCompanyInfo(CompanyInfo response);

    void showCompanyInfoError(String message);
}

/*
 * View callbacks for the chairman screen: a presenter pushes a staff list, company info or detail,
 * the result of creating or saving a company, a status message with a code, and tip, error or
 * warning dialogs that take a message plus extra strings.
 */
package app.business.sign;

import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface ChairmanView extends AppMvpView {
    void showStaffList(List<BusinessChairmanStaffInfo> staffs);

    void showCompanyInfo(BusinessChairmanCompanyBean chairmanCompanyBean);

    void showCompanyDetail(BusinessChairmanCompanyBean companyBean);

    void showTipDialog(boolean b, String message, String... dropboxs);

    void showErrorTip(boolean b, String message, String... text);

    void showCompanyCreated(BusinessChairmanCompanyBean bean);

    void showWarning(boolean finish, String message, String... strings);

    void setStatus(String msg, int code);

    void showCompanySaved(BusinessChairmanCompanyBean bean);
}

/*
 * Declares four callbacks over AppMvpView: three each receive a different personal shares bean,
 * and one toggles loading with optional extra strings.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.PersonalShareBean;
import com.pelvavik.baogu.entity.PersonalSharesManageBean;
import com.pelvavik.baogu.entity.PersonalSharesStaffBean;

public interface StaffManageView extends AppMvpView {
    void showManage(PersonalSharesManageBean psmb);

    void showShare(PersonalShareBean data);

    void showStaff(PersonalSharesStaffBean response);

    void toggleLoading(boolean what, String msg, String...param);
}

/*
 * View callbacks a presenter uses to show a member's sign data, the sup sign data, fiscal sign
 * entries, and a message with a finish flag and extra text.
 */
package app.business.sign;

import com.pelvavik.baogu.entity.MemberFiscalSignInfo;
import com.pelvavik.baogu.entity.MemberSignBean;
import com.pelvavik.baogu.entity.SupSignInfo;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface MemberSignView extends AppMvpView {
    void showMemberSign(MemberSignBean bean);

    void showSupSign(SupSignInfo data);

    void showMessage(boolean finish, String message, String... text);

    void showFiscalSigns(List<MemberFiscalSignInfo> signs);
}

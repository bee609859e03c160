/*
 * View callbacks that deliver spinner choices, a member's shares bean and a balance as a double.
 */
package app.member.shares;

import com.pelvavik.baogu.entity.MemberSharesBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface MemberSharesView extends AppMvpView {
    void showSpinner(List<SpinnerData> spinners);
    void showMemberShares(MemberSharesBean bean);

    void showBalance(double balance);
}

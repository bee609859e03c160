/*
 * Declares six callbacks over AppMvpView: personal info, a product bean with an int, a balance,
 * and three toggles sharing one signature.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.MemberProductBean;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

public interface MemberView extends AppMvpView {
    void showPersonalInfo(PersonalInformationInfo response);

    void showMemberProduct(MemberProductBean memberProduct, int i);


    void toggleLoading(boolean what, String msg, String...param);

    void toggleProgress(boolean what, String msg, String...param);

    /**
     * balance is a primitive double, so it is never null here; a caller holding a null Double
     * would throw on unboxing before this runs.
     */
    void showMemberBalance(double balance);

    void toggleDialog(boolean what, String msg, String...param);
}

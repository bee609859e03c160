/*
 * Declares two callbacks over AppMvpView: the varargs toggleLoading and a PersonalInformationInfo
 * result.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

public interface PersonalInfoView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);

    void showPersonalInfo(PersonalInformationInfo response);
}

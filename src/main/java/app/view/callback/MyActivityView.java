/*
 * Declares three callbacks over AppMvpView; showPersonalInfo matches MemberView and
 * PersonalInfoView, so one method can serve all three.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.MyReplyBean;
import com.pelvavik.baogu.entity.MyThumbBean;
import com.pelvavik.baogu.entity.PersonalInformationInfo;

public interface MyActivityView extends AppMvpView {
    void showPersonalInfo(PersonalInformationInfo response);

    void showThumbs(MyThumbBean respond);

    void showReplies(MyReplyBean respond);
}

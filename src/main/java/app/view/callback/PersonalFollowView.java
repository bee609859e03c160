/*
 * Declares three callbacks over AppMvpView, each present with the same signature in
 * PersonalProfileView, so one class can implement both views with three methods.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

public interface PersonalFollowView extends AppMvpView {
    void showFollowList(PersonalSharesFollowBean response);

    void showFans(PersonalFansBean response);

    void showLabels(PersonalLabelBean response);
}

/*
 * Declares five callbacks over AppMvpView: the three list results of PersonalFollowView plus
 * toggleDialog and toggleLoading.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.PersonalFansBean;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

public interface PersonalProfileView extends AppMvpView {
    /**
     * toggleDialog and toggleLoading share one parameter list, so only the name the caller picks
     * decides which toggle runs.
     */
    void toggleDialog(boolean what, String msg, String...param);

    void showFollowList(PersonalSharesFollowBean response);

    void showFans(PersonalFansBean response);

    void showLabels(PersonalLabelBean response);

    void toggleLoading(boolean what, String msg, String...param);
}

/*
 * Presenter for PersonalInfoView that creates a UserInfoLoader and a MemberApi when it is
 * constructed, and binds to the given activity through AbstractMvpPresenter.
 */
package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.api.UserInfoLoader;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalInfoView;

public class ChatPartnerPresenter extends AbstractMvpPresenter<PersonalInfoView> {
    public UserInfoLoader infoRepo = new UserInfoLoader();
    public MemberApi shareRepo = new MemberApi();

    public ChatPartnerPresenter(Activity activity) {
        super(activity);
    }
}

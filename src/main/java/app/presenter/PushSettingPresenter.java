package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.NotifySwitchView;

/**
 * Presenter for a NotifySwitchView. It only holds a MemberApi.
 */
public class PushSettingPresenter extends AbstractMvpPresenter<NotifySwitchView> {
    public MemberApi userRepo = new MemberApi();

    public PushSettingPresenter(Activity activity) {

        super(activity);
    }
}

package app.presenter;

import android.app.Activity;

import app.api.FansListHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.NotifySwitchView;

/**
 * Presenter for a NotifySwitchView. It only holds a FansListHelper.
 */
public class PushSettingPresenter extends AbstractMvpPresenter<NotifySwitchView> {
    public FansListHelper userRepo = new FansListHelper();

    public PushSettingPresenter(Activity activity) {

        super(activity);
    }
}

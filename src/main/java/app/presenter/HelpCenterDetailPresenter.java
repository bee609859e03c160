/*
 * Presenter for a HelpCenterView that only creates a BasicsApi and starts no requests of its own.
 */
package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.HelpCenterView;

public class HelpCenterDetailPresenter extends AbstractMvpPresenter<HelpCenterView> {

    public BasicsApi basicsApi = new BasicsApi();

    public HelpCenterDetailPresenter(Activity activity) {
        super(activity);
    }

}

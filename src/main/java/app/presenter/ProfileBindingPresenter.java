package app.presenter;

import android.app.Activity;

import app.api.CompanyFollowHelper;
import app.api.FansListHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalFollowView;

/**
 * Presenter for a PersonalFollowView that only creates its two helpers and starts no requests.
 */
public class ProfileBindingPresenter extends AbstractMvpPresenter<PersonalFollowView> {

    public CompanyFollowHelper loginModel = new CompanyFollowHelper();
    public FansListHelper accountModel = new FansListHelper();

    public ProfileBindingPresenter(Activity activity) {
        super(activity);
    }
}

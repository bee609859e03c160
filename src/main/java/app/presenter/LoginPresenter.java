/*
 * Presenter for a LoginInfoView that only creates a MemberApi and a LoginModel when constructed;
 * it sends no requests of its own.
 */
package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.api.LoginModel;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoginInfoView;

public class LoginPresenter extends AbstractMvpPresenter<LoginInfoView> {

    public MemberApi accountRepo;
    public LoginModel model;

    public LoginPresenter(Activity activity) {
        super(activity);
        accountRepo = new MemberApi();
        model = new LoginModel();
    }
}

/*
 * Presenter for a LoginView, built from an Activity handed to BasePresenter, holding a
 * ThirdPartyLogin instance in a public field.
 */
package app.presenter;

import android.app.Activity;

import app.login.ThirdPartyLogin;
import app.view.callback.LoginView;

public class CodeVerifyPresenter extends BasePresenter<LoginView> {

    public ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin();

    public CodeVerifyPresenter(Activity activity) {
        super(activity);
    }

}

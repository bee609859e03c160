package app.presenter;

import android.app.Activity;

import app.api.FansListHelper;
import app.api.LoginModel;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoginInfoView;

public class LoginPresenter extends AbstractMvpPresenter<LoginInfoView> {

    public FansListHelper accountRepo;
    public LoginModel model;

    public LoginPresenter(Activity activity) {
        super(activity);
        accountRepo = new FansListHelper();
        model = new LoginModel();
    }
}

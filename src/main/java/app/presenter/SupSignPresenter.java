package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SupSignView;

public class SupSignPresenter extends AbstractMvpPresenter<SupSignView> {

    public BasicsApi basicsApi = new BasicsApi();

    public SupSignPresenter(Activity activity) {
        super(activity);
    }

}

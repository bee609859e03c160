package app.presenter;

import android.app.Activity;

import app.login.ThirdPartyLogin;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AccountBaseView;

public class BasePresenter<T extends AccountBaseView> extends AbstractMvpPresenter<T> {
    public ThirdPartyLogin repository = new ThirdPartyLogin();

    public BasePresenter(Activity activity) {
        super(activity);
    }

    /** The account view, also for callers that hold this presenter without its type argument. */
    @Override
    public T getView() {
        return super.getView();
    }

    /** The hook the login screens call before the repository's request goes out; it has nothing to prepare. */
    public void beforeRequest() {
    }
}

/*
 * Relays a login result to LoginPresenter's view. onLogin posts to the activity's UI thread and
 * calls showAccountInfo there. The result is dropped when the presenter holds no activity or the
 * view has already detached.
 */
package app.presenter;

import app.api.LoginListener;
import com.pelvavik.baogu.entity.LoginInfo;

public class BindAccountInfoCallback implements LoginListener {

    public final LoginPresenter presenterRef;

    public BindAccountInfoCallback(LoginPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onLogin(final LoginInfo info) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showAccountInfo(info);
                    }
                }
            });
        }
    }
}

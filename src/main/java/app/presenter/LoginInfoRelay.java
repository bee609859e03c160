/*
 * Hands a LoginInfo from LoginListener to the LoginPresenter's view for saving, posting it on the
 * UI thread; it is skipped when there is no activity.
 */
package app.presenter;

import com.pelvavik.baogu.entity.LoginInfo;

import app.api.LoginListener;

public class LoginInfoRelay implements LoginListener {

    public final LoginPresenter host;

    public LoginInfoRelay(LoginPresenter host) {
        this.host = host;
    }

    @Override
    public void onLogin(LoginInfo info) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread in case the view detached after the post.
                    if (host.isViewAttached()) {
                        host.getView().saveLoginInfo(info);
                    }
                }
            });
        }
    }
}

/*
 * Declares three callbacks over AppMvpView: two varargs toggles with identical parameters and a
 * boolean switch setter.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface CreateProductView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);

    void setSwitchState(boolean flag);

    void toggleProgress(boolean what, String msg, String...param);
}

/*
 * Declares only toggleLoading over AppMvpView, with the same signature as LoadingView and
 * LoadingToggleView.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface LoadingDialogView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);
}

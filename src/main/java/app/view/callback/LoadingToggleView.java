/*
 * Declares the same single toggleLoading signature, so a class implementing several such views
 * needs only one method.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface LoadingToggleView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String... param);
}

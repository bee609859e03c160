/*
 * Declares three toggles with one shared signature, each matching the same-named methods in other
 * views here.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface ToggleDialogView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);
    void toggleDialog(boolean what, String msg, String...param);
    void toggleProgress(boolean what, String msg, String...param);
}

/*
 * Declares four callbacks over AppMvpView, three of them taking booleans only.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface SwitchStateView extends AppMvpView {
    void setLoadingEnabled(boolean what);

    void showHint(String a);

    void setCheckable(boolean checkable);

    void setStateFlags(boolean s1, boolean s2);
}

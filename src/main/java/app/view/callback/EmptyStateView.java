/*
 * Declares two callbacks over AppMvpView: one with a message, one without.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface EmptyStateView extends AppMvpView {
    void showEmptyMessage(String msg);

    void showEmptyView();
}

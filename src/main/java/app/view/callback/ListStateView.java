/*
 * Declares three callbacks over AppMvpView, the last pairing a message with an int total.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface ListStateView extends AppMvpView {
    void showEmptyList();

    void showListMessage(String warning);

    void showListItemCount(String msg, int total);
}

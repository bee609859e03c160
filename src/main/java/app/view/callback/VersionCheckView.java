/*
 * Declares three callbacks over AppMvpView: a two-string status and two argument-free calls.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface VersionCheckView extends AppMvpView {
    void showRefreshStatus(String msg, String a);

    void finishRefresh();

    void finishLoadMore();
}

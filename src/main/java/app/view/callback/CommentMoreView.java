/*
 * Declares one callback over AppMvpView taking a boolean and a message.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface CommentMoreView extends AppMvpView {
    void showFlag(boolean isStar, String msg);
}

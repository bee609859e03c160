/*
 * Declares one varargs toggleLoading callback over AppMvpView; omitted extra strings arrive as an
 * empty array.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;

public interface LoadingView extends AppMvpView {
    void toggleLoading(boolean what, String msg, String...param);
}

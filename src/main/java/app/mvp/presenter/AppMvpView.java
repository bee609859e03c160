package app.mvp.presenter;

import com.hjq.toast.ToastUtils;

import app.ui.base.MvpView;

/**
 * App-level view type; shows request errors as a toast unless the view does otherwise.
 */
public interface AppMvpView extends MvpView
{
    default void showError(String message) {
        ToastUtils.show(message);
    }
}

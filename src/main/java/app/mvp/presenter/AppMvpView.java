package app.mvp.presenter;

import app.ui.base.MvpView;

/**
 * App-level view type; adds nothing to MvpView.
 */
public interface AppMvpView extends MvpView
{
}

/*
 * Activity base joining BasePresenterActivity with MvpView, adding nothing.
 */
package app.mvp.presenter;

import app.ui.base.BasePresenterActivity;
import app.ui.base.MvpView;

public abstract class MvpViewBase<T extends AbstractMvpPresenter> extends BasePresenterActivity<T> implements MvpView
{
}

/*
 * Minimal presenter over an Object view; its constructor ignores the Context.
 */
package app.presenter;

import android.content.Context;

import app.mvp.presenter.AbstractMvpPresenter;

public class BasePresenterStub extends AbstractMvpPresenter<Object> {
    public BasePresenterStub(Context context){

    }
}

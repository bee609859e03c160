/*
 * Presenter with an untyped Object view that builds one VersionService at construction and exposes
 * it as the final model field.
 */
package app.presenter;

import android.app.Activity;

import app.api.VersionService;
import app.mvp.presenter.AbstractMvpPresenter;

public class StaticWebPresenter extends AbstractMvpPresenter<Object> {

    public final VersionService model;

    public StaticWebPresenter(Activity activity) {
        super(activity);
        this.model = new VersionService();
    }
}

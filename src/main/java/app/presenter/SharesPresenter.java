package app.presenter;

import android.app.Activity;

import app.api.VersionService;
import app.mvp.presenter.AbstractMvpPresenter;

/**
 * Presenter with an untyped view. It owns one VersionService per instance.
 */
public class SharesPresenter extends AbstractMvpPresenter<Object> {

    public final VersionService model;

    public SharesPresenter(Activity activity) {
        super(activity);
        this.model = new VersionService();
    }
}

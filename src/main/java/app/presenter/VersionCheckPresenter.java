package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.api.VersionService;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.VersionCheckView;

/**
 * The settings screen's presenter: version check and apk download through model.
 */
public class VersionCheckPresenter extends AbstractMvpPresenter<VersionCheckView> {

    public final VersionService model = new VersionService();

    public VersionCheckPresenter(Activity activity) {
        super(activity);
    }

    public Context getContext() {
        return getActivity();
    }
}

package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoadingToggleView;

/**
 * Holds one MemberApi per instance. The view type is LoadingToggleView.
 */
public class SupSignDialogPresenter extends AbstractMvpPresenter<LoadingToggleView> {

    public MemberApi model;

    public SupSignDialogPresenter(Activity activity) {
        super(activity);
        this.model = new MemberApi();
    }
}

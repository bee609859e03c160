package app.presenter;

import android.app.Activity;

import app.api.FansListHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoadingToggleView;

/**
 * Holds one FansListHelper per instance. The view type is LoadingToggleView.
 */
public class SupSignDialogPresenter extends AbstractMvpPresenter<LoadingToggleView> {

    public FansListHelper model;

    public SupSignDialogPresenter(Activity activity) {
        super(activity);
        this.model = new FansListHelper();
    }
}

package app.presenter;

import android.app.Activity;

import app.api.FansListHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoadingView;

public class HelpCenterFeedbackPresenter extends AbstractMvpPresenter<LoadingView> {

    public FansListHelper fansListHelper = new FansListHelper();

    public HelpCenterFeedbackPresenter(Activity activity) {
        super(activity);
    }

}

/*
 * Presenter for a LoadingView that holds a MemberApi. FeedbackSubmitCallback delivers results
 * through it.
 */
package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LoadingView;

public class HelpCenterFeedbackPresenter extends AbstractMvpPresenter<LoadingView> {

    public MemberApi memberApi = new MemberApi();

    public HelpCenterFeedbackPresenter(Activity activity) {
        super(activity);
    }

}

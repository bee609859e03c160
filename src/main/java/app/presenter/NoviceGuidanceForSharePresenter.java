/*
 * Presenter for a SharesMarketRankView that creates its own SharesApi on construction and exposes
 * it as followModel; it adds no methods.
 */
package app.presenter;

import android.app.Activity;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SharesMarketRankView;

public class NoviceGuidanceForSharePresenter extends AbstractMvpPresenter<SharesMarketRankView> {
    public SharesApi followModel;

    public NoviceGuidanceForSharePresenter(Activity activity) {
        super(activity);
        this.followModel = new SharesApi();
    }

}

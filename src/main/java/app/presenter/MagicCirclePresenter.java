/*
 * Presenter for a CollectCompanyListView that creates two helpers, a CollectCompanyListHelper and
 * a CompanyServiceApi, in its constructor and defines no requests of its own.
 */
package app.presenter;

import android.app.Activity;

import app.api.CollectCompanyListHelper;
import app.api.CompanyServiceApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CollectCompanyListView;

public class MagicCirclePresenter extends AbstractMvpPresenter<CollectCompanyListView> {

    public CollectCompanyListHelper homeRepo;

    public CompanyServiceApi profileRepo;

    public MagicCirclePresenter(Activity activity) {
        super(activity);
        homeRepo = new CollectCompanyListHelper();
        profileRepo = new CompanyServiceApi();
    }
}

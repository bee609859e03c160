package app.presenter;

import android.app.Activity;

import app.api.CollectCompanyListHelper;
import app.api.CompanyFollowHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.CollectCompanyListView;

public class HomePresenter extends AbstractMvpPresenter<CollectCompanyListView> {

    public CollectCompanyListHelper homeRepo;

    public CompanyFollowHelper profileRepo;

    public HomePresenter(Activity activity) {
        super(activity);
        homeRepo = new CollectCompanyListHelper();
        profileRepo = new CompanyFollowHelper();
    }
}

package app.presenter;

import android.app.Activity;

import app.api.CompanyFollowHelper;
import app.api.FansListHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalProfileView;

public class ShareDetailPresenter extends AbstractMvpPresenter<PersonalProfileView> {

    public FansListHelper bindRepo;
    public CompanyFollowHelper shareRepo;

    public ShareDetailPresenter(Activity activity) {
        super(activity);
        shareRepo = new CompanyFollowHelper();
        bindRepo = new FansListHelper();
    }

}

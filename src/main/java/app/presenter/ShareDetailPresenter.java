package app.presenter;

import android.app.Activity;

import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalProfileView;

public class ShareDetailPresenter extends AbstractMvpPresenter<PersonalProfileView> {

    public MemberApi bindRepo;
    public CompanyServiceApi shareRepo;

    public ShareDetailPresenter(Activity activity) {
        super(activity);
        shareRepo = new CompanyServiceApi();
        bindRepo = new MemberApi();
    }

}

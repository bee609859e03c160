/*
 * Presenter for a PersonalProfileView that holds a MemberApi and a CompanyServiceApi, both created
 * in its constructor for this presenter alone. It defines no methods of its own.
 */
package app.presenter;

import android.app.Activity;

import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalProfileView;

public class PersonalAttentionMorePresenter extends AbstractMvpPresenter<PersonalProfileView> {

    public MemberApi bindRepo;
    public CompanyServiceApi shareRepo;

    public PersonalAttentionMorePresenter(Activity activity) {
        super(activity);
        shareRepo = new CompanyServiceApi();
        bindRepo = new MemberApi();
    }

}

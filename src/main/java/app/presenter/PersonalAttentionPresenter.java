/*
 * Presenter for a PersonalFollowView holding two API objects created with the instance: a
 * CompanyServiceApi named loginModel and a MemberApi named accountModel.
 */
package app.presenter;

import android.app.Activity;

import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.PersonalFollowView;

public class PersonalAttentionPresenter extends AbstractMvpPresenter<PersonalFollowView> {

    public CompanyServiceApi loginModel = new CompanyServiceApi();
    public MemberApi accountModel = new MemberApi();

    public PersonalAttentionPresenter(Activity activity) {
        super(activity);
    }
}

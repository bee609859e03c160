/*
 * Presenter for a MemberSignView that requests the member fiscal sign. loadFiscalSign sends the
 * request through CommonUtils.sendRequest, wrapped in a MemberFiscalSignCallback that pairs
 * memberRepo and this presenter with a FiscalSignHolder listener.
 */
package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.api.MemberFiscalListener;
import app.api.MemberFiscalSignCallback;
import app.business.sign.MemberSignView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

public class MemberSignPresenter extends AbstractMvpPresenter<MemberSignView> {

    public MemberApi memberRepo;

    public MemberSignPresenter(Activity activity) {
        super(activity);
        memberRepo = new MemberApi();
    }

    public void loadFiscalSign() {
        // A new holder is created on each call, bound to this presenter.
        MemberFiscalListener listener = new FiscalSignHolder(this);
        CommonUtils.sendRequest("http://rest.app-backend.example/api/member/rest/biz/getMemberFiscalSign",
                new MemberFiscalSignCallback(memberRepo, this, listener));
    }

}

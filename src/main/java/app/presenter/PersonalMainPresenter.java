package app.presenter;

import android.app.Activity;

import app.api.SharesApi;
import app.api.WalletApi;
import app.member.shares.MemberSharesView;
import app.mvp.presenter.AbstractMvpPresenter;

/**
 * The profile tab's presenter: exchange counts and assets through model, share counts through
 * sharesApi.
 */
public class PersonalMainPresenter extends AbstractMvpPresenter<MemberSharesView> {

    public WalletApi model = new WalletApi();
    public SharesApi sharesApi = new SharesApi();

    public PersonalMainPresenter(Activity activity) {
        super(activity);
    }
}

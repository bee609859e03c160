/*
 * Presenter for a SharesHolderView that only creates a SharesApi and a MemberApi when constructed
 * and sends no requests itself.
 */
package app.presenter;

import android.app.Activity;

import app.api.MemberApi;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SharesHolderView;

public class ShareUserPresenter extends AbstractMvpPresenter<SharesHolderView> {

    public SharesApi shareRepo;

    public MemberApi accountRepo;

    public ShareUserPresenter(Activity activity) {
        super(activity);
        shareRepo = new SharesApi();
        accountRepo = new MemberApi();
    }
}

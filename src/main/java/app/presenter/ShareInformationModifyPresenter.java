/*
 * Presenter for an AreaView that holds three repositories, created by field initializers for each
 * instance. ShareInfoTicketCountCallback and ShareInfoUpdateCallback report through it.
 */
package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.api.PlaceholderBean;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AreaView;

public class ShareInformationModifyPresenter extends AbstractMvpPresenter<AreaView> {
    public BasicsApi shareRepository = new BasicsApi();
    public PlaceholderBean mallRepository = new PlaceholderBean();
    public WalletApi profileRepository = new WalletApi();

    public ShareInformationModifyPresenter(Activity activity) {
        super(activity);
    }
}

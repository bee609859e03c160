/*
 * Presenter for a CompanyDetailView that builds three request helpers when constructed.
 * CompanyDetailCallback delivers detail results through it.
 */
package app.presenter;

import android.app.Activity;

import app.api.SharesApi;
import app.api.WalletApi;
import app.login.EmptyLoginStub;
import app.view.callback.CompanyDetailView;

public class CompanyTradePresenter extends BasePresenter<CompanyDetailView> {
    public EmptyLoginStub collectRepository = new EmptyLoginStub();
    public SharesApi orderRepository = new SharesApi();
    public WalletApi profileRepository = new WalletApi();

    public CompanyTradePresenter(Activity activity) {
        super(activity);
    }
}

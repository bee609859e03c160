/*
 * Holds a SharesApi and the Context that FiscalInfoCallback reads to look up the network error
 * string it shows.
 */
package app.presenter;

import android.content.Context;

import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.FiscalView;

public class FiscalPresenter extends AbstractMvpPresenter<FiscalView> {

    public SharesApi fiscalModel;
    public Context context;

    public FiscalPresenter(Context context) {
        this.context = context;
        fiscalModel = new SharesApi();
    }

}

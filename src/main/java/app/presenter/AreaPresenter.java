package app.presenter;

import android.content.Context;

import app.api.BasicsApi;
import app.api.WalletApi;
import app.login.EmptyLoginStub;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.AreaListView;

public class AreaPresenter extends AbstractMvpPresenter<AreaListView> {

    public WalletApi areaRepo;
    public Context context;
    public EmptyLoginStub cityRepo;
    public BasicsApi shareRepo;

    public AreaPresenter(Context context) {
        this.context = context;
        areaRepo = new WalletApi();
        cityRepo = new EmptyLoginStub();
        shareRepo = new BasicsApi();
    }

}

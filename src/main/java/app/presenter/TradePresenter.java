package app.presenter;

import android.app.Activity;

import app.api.BasicsApi;
import app.api.VersionService;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.BannerView;

public class TradePresenter extends AbstractMvpPresenter<BannerView> {

    public final BasicsApi tradeRepo;
    public VersionService infoRepo;

    public TradePresenter(Activity activity) {
        super(activity);
        this.tradeRepo = new BasicsApi();
        infoRepo = new VersionService();
    }

}

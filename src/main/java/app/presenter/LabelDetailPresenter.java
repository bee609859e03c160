/*
 * Presenter for LabelView that builds its four API helpers once, in the constructor. The label
 * callbacks reach its view through getActivity and isViewAttached.
 */
package app.presenter;

import android.app.Activity;

import app.api.CompanyServiceApi;
import app.api.MemberApi;
import app.api.ProductRequestHelper;
import app.api.SharesApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.LabelView;

public class LabelDetailPresenter extends AbstractMvpPresenter<LabelView> {
    public CompanyServiceApi detailModel;
    public ProductRequestHelper likeModel;
    public MemberApi walletModel;
    public SharesApi followModel;

    public LabelDetailPresenter(Activity activity) {
        super(activity);
        this.detailModel = new CompanyServiceApi();
        this.likeModel = new ProductRequestHelper();
        walletModel = new MemberApi();
        followModel = new SharesApi();
    }
}

/*
 * Requests one company's details by id through a ResponseHandler subclass, which decides between
 * success and failure. Success data is decoded with Gson into CompanyInfo, and error text goes to
 * showCompanyInfoError, both only while the view is attached.
 */
package app.presenter;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.CompanyInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import app.view.callback.CompanyInfoView;

/**
 * Loads one company's details for its introduction page. The view switches to the UI thread
 * itself.
 */
public class CompanyDetailPresenter extends AbstractMvpPresenter<CompanyInfoView> {

    public CompanyDetailPresenter(Activity activity) {
        super(activity);
    }

    public void loadCompanyDetail(String companyId) {
        // companyId is URI-encoded before it is put into the query, so characters such as & or
        // spaces can't break the parameter.
        CommonUtils.getRequest(String.format("http://api.example/api/company/rest/company/getCompanyDetailById?companyId=%s",
                Uri.encode(companyId)), new ResponseHandler(this) {
            @Override
            public void showToast(String msg) {
                if (isViewAttached()) {
                    getView().showCompanyInfoError(msg);
                }
            }

            @Override
            public void onSuccessData(String data) {
                if (isViewAttached()) {
                    getView().showCompanyInfo(new Gson().fromJson(data, CompanyInfo.class));
                }
            }
        });
    }
}

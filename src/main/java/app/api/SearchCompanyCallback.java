/*
 * Parses a company search reply into SearchCompanyBeans with a plain class literal and passes it
 * straight to the listener; only the success path is overridden, so error handling is left to
 * ResponseHandler.
 */
package app.api;

import com.pelvavik.baogu.entity.SearchCompanyBeans;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import com.google.gson.Gson;

/**
 * Hands the parsed page of companies to the target.
 */
public class SearchCompanyCallback extends ResponseHandler {


    public final SearchCompanyListener target;


    public SearchCompanyCallback(CompanyServiceApi helper, AbstractMvpPresenter mvpPresenter, SearchCompanyListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        SearchCompanyBeans beans = new Gson().fromJson(data, SearchCompanyBeans.class);
        //数据处理
        target.onSearchCompany(beans);


    }
}

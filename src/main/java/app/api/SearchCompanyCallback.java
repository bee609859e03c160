package app.api;

import com.pelvavik.baogu.entity.SearchCompanyBeans;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.CompanyBindingTask;
import app.presenter.CompanyHolder;
import com.google.gson.Gson;

/**
 * The target must be a CompanyHolder; any other listener fails the cast in onSuccessData.
 */
public class SearchCompanyCallback extends ResponseHandler {


    public final CompanyListener target;


    public SearchCompanyCallback(CompanyFollowHelper helper, AbstractMvpPresenter mvpPresenter, CompanyListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        SearchCompanyBeans beans = new Gson().fromJson(data, SearchCompanyBeans.class);
        //数据处理
        CompanyHolder holder = (CompanyHolder) target;
        // If the presenter has no activity, the parsed beans are dropped and nothing is bound.
        if (holder.presenter.getActivity() != null) {
            holder.presenter.getActivity().runOnUiThread(new CompanyBindingTask(holder, beans));
        }


    }
}

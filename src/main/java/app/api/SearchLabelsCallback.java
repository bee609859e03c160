/*
 * Parses a label search reply into SearchLabelsBean and posts a SearchLabelsTask carrying it to
 * the UI thread of the holder's presenter activity; showToast is not overridden, so failures keep
 * the ResponseHandler behaviour.
 */
package app.api;

import com.pelvavik.baogu.entity.SearchLabelsBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.SearchLabelsHolder;
import app.presenter.SearchLabelsTask;
import com.google.gson.Gson;

/**
 * The target must be a SearchLabelsHolder; the declared SearchLabelsListener type alone fails the cast.
 */
public class SearchLabelsCallback extends ResponseHandler {


    public final SearchLabelsListener target;


    public SearchLabelsCallback(CompanyServiceApi helper, AbstractMvpPresenter mvpPresenter, SearchLabelsListener target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        SearchLabelsBean beans = new Gson().fromJson(data, SearchLabelsBean.class);
        //数据处理
        SearchLabelsHolder holder = (SearchLabelsHolder) target;
        // If the presenter has no activity, nothing is posted and the parsed bean is discarded.
        if (holder.presenter.getActivity() != null) {
            holder.presenter.getActivity().runOnUiThread(new SearchLabelsTask(holder, beans));
        }


    }
}

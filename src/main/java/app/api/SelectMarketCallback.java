/*
 * Parses a list of SelectMarketBean and hands it to a ListUpdateTask run on the UI thread; the
 * target, typed as EmptyMarkerTwo, is cast to ForwardingProxy, whose target field provides the
 * activity.
 */
package app.api;

import com.pelvavik.baogu.entity.SelectMarketBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.ForwardingProxy;
import app.presenter.ListUpdateTask;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class SelectMarketCallback extends ResponseHandler {


    public final EmptyMarkerTwo target;


    public SelectMarketCallback(CompanyServiceApi helper, AbstractMvpPresenter mvpPresenter, EmptyMarkerTwo target) {
        super(mvpPresenter);
        this.target = target;
    }



    @Override
    public void onSuccessData(String data) {
        // The TypeToken keeps the List element type so each entry becomes a SelectMarketBean.
        List<SelectMarketBean> beans = new Gson().fromJson(data, new TypeToken<List<SelectMarketBean>>() {
        }.getType());
        //数据处理
        ForwardingProxy proxy = (ForwardingProxy) target;
        // No activity means nothing is posted.
        if (proxy.target.getActivity() != null) {
            proxy.target.getActivity().runOnUiThread(new ListUpdateTask(proxy, beans));
        }


    }
}

/*
 * Turns one JSON page of the company price ranking into the mixed row list a RankListCallback
 * expects. onSuccessData reads the compPriceList array with Gson. When pageType is 1 it first adds
 * a PreFiscalInfo summary row with a fixed title, then appends the items. totalPage comes from the
 * same object. A server error message and malformed JSON both end in onResult(0, null).
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PreFiscalInfo;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPriceCallback extends ResponseHandler {
    /**
     * Only the value 1 changes the output, by adding the summary row ahead of the items.
     */
    public final int pageType;
    public final RankListCallback callback;

    public CompanyPriceCallback(RankApi rankApi, AbstractMvpPresenter presenter, int type, RankListCallback callback) {
        super(presenter);
        pageType = type;
        this.callback = callback;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        callback.onResult(0, null);
    }

    @Override
    public void onSuccessData(String successData) {
        try {
            JSONObject obj = new JSONObject(successData);
            Type type = new TypeToken<List<RankCompanyPriceInfo>>() {
            }.getType();
            List<RankCompanyPriceInfo> items = new Gson().fromJson(obj.getString("compPriceList"), type);
            ArrayList<QuickMultipleEntity> list = new ArrayList<>();
            // optInt yields 0 when totalPage is absent, whereas getString on a missing list key
            // throws JSONException and ends in the catch.
            int totalPage = obj.optInt("totalPage");
            if (pageType == 1) {
                type = new TypeToken<PreFiscalInfo>() {
                }.getType();
                PreFiscalInfo preFiscal = new Gson().fromJson(obj.getString("preFiscal"), type);
                // The summary row gets a fixed title before it is added; the items follow it in
                // server order.
                preFiscal.setTitle("上财季谷价榜单回顾");
                list.add(preFiscal);
            }
            list.addAll(items);
            callback.onResult(totalPage, list);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(0, null);
        }
    }
}

/*
 * Parses one page of the company quote ranking for a RankListCallback and picks the JSON array by
 * pageType. Type 2 reads compQuoatUPList and type 3 reads compQuoatDNList. The rows are passed on
 * with totalPage. Server errors, JSON errors and any other pageType all give onResult(0, null).
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyQuotePriceCallback extends ResponseHandler {
    public final int pageType;
    public final RankListCallback callback;

    public CompanyQuotePriceCallback(RankApi rankApi, AbstractMvpPresenter presenter, int type, RankListCallback callback) {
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
            Type type;
            List<RankCompanyPriceInfo> items = null;
            // With no default branch, a pageType other than 2 or 3 leaves items null and skips
            // parsing entirely.
            switch (pageType) {
                case 2:
                    type = new TypeToken<List<RankCompanyPriceInfo>>() {
                    }.getType();
                    items = new Gson().fromJson(obj.getString("compQuoatUPList"), type);
                    break;
                case 3:
                    type = new TypeToken<List<RankCompanyPriceInfo>>() {
                    }.getType();
                    items = new Gson().fromJson(obj.getString("compQuoatDNList"), type);
                    break;
            }
            // A null list here means no matching pageType, and the caller then gets zero pages and
            // null, the same as an error.
            if (items != null) {
                ArrayList<QuickMultipleEntity> list = new ArrayList<>(items);
                // Example: {"totalPage":3,"compQuoatUPList":[...]} with pageType 2 yields
                // onResult(3, those rows); a missing totalPage gives 0.
                int totalPage = obj.optInt("totalPage");
                callback.onResult(totalPage, list);
            } else
                callback.onResult(0, null);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(0, null);
        }
    }
}

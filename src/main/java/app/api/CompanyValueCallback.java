/*
 * Parses one page of the company value ranking. The compAssetsList array becomes
 * RankCompanyValueInfo rows, which are copied into a QuickMultipleEntity list and passed to the
 * RankListCallback with totalPage. Error messages and JSON errors both give onResult(0, null).
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyValueInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyValueCallback extends ResponseHandler {
    public final RankListCallback callback;

    public CompanyValueCallback(RankApi rankApi, AbstractMvpPresenter presenter, RankListCallback callback) {
        super(presenter);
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
            Type type = new TypeToken<List<RankCompanyValueInfo>>() {
            }.getType();
            List<RankCompanyValueInfo> items = new Gson().fromJson(obj.getString("compAssetsList"), type);
            // Copying into a new list widens the element type to QuickMultipleEntity, the type
            // onResult takes.
            ArrayList<QuickMultipleEntity> list = new ArrayList<>(items);
            // optInt gives 0 when totalPage is missing, so the caller sees a page count of zero.
            int totalPage = obj.optInt("totalPage");
            callback.onResult(totalPage, list);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(0, null);
        }

    }
}

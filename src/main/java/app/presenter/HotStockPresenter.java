/*
 * Requests the recommended hot stock list with an empty form POST and always gives the HomeView a
 * list rather than null. A reply whose code is not 200, or whose hotStockData parses to null,
 * shows an empty list. Only a network failure or a JSONException calls showHomeError. The Context
 * passed to the constructor is not kept.
 */
package app.presenter;

import android.content.Context;

import com.pelvavik.baogu.entity.HotStock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api.ModelHolder;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.HomeView;
import app.util.CommonUtils;

public class HotStockPresenter extends AbstractMvpPresenter<HomeView> {

    /**
     * Its userInfoRepo must be non-null when loadHotStocks is called, otherwise no request is
     * sent.
     */
    public ModelHolder hotStockRepo;

    public HotStockPresenter(Context context) {
        hotStockRepo = new ModelHolder();
    }

    public void loadHotStocks() {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isViewAttached()) {
                    getView().showHomeError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the attachment check, so it is consumed even when no
                // view remains.
                String result = response.body().string();
                if (!isViewAttached()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when code is missing or not numeric, so such replies take the
                    // empty-list branch instead of throwing.
                    if (object.optInt("code") == 200) {
                        String json = object.getString("hotStockData");
                        // Gson returns null for text such as null or an empty string. The check
                        // below turns that null into an empty list.
                        List<HotStock> hotStocks = new Gson().fromJson(json, new TypeToken<List<HotStock>>(){}.getType());
                        if (hotStocks != null) {
                            getView().showHotStocks(hotStocks);
                        } else {
                            getView().showHotStocks(new ArrayList<HotStock>());
                        }
                    } else {
                        getView().showHotStocks(new ArrayList<HotStock>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showHomeError();
                }
            }
        };
        // Throws NullPointerException before any request is built if the holder's userInfoRepo is
        // unset.
        Objects.requireNonNull(hotStockRepo.userInfoRepo);
        // posts an empty form
        CommonUtils.sendPostRequest("http://api.trading.example/service/shares/hot_stock_recommend", new FormBody.Builder().build(), callback);
    }

}

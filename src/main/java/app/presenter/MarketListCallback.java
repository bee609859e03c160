/*
 * Parses the market list reply for SelectMarketPresenter and shows either the list or an error on
 * its view. A code-200 body's data array is decoded by Gson into SelectMarketBean objects, and one
 * extra bean of type 3 is appended before the list is shown. Any exception while reading or
 * parsing, and any network failure, becomes the network_error message, shown only while the view
 * is attached.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SelectMarketBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MarketListCallback implements okhttp3.Callback {

    public final SelectMarketPresenter presenter;

    public MarketListCallback(SelectMarketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            String message;
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                    // TypeToken keeps the generic ArrayList<SelectMarketBean> type, so Gson builds
                    // beans rather than maps.
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<SelectMarketBean>>() {
                    }.getType();
                    ArrayList<SelectMarketBean> mSelectMarketBeanList = (ArrayList<SelectMarketBean>) gsonParser.fromJson(data, type);
                    // A null or empty list shows nothing. Otherwise, for example, 5 parsed markets
                    // become 6 entries, the last with type 3 and no other field set.
                    if (mSelectMarketBeanList != null && mSelectMarketBeanList.size() > 0) {
                        SelectMarketBean selectMarketBean = new SelectMarketBean();
                        selectMarketBean.setType(3);
                        mSelectMarketBeanList.add(selectMarketBean);
                        presenter.getView().showMarkets(mSelectMarketBeanList);
                    }
                } else {
                    message = "未查到板块信息";
                    presenter.getView().showMarketError(message);
                }
            } else {
                // A missing msg throws JSONException here, and the catch below turns it into the
                // network_error message.
                message = jsonObject.getString("msg");
                presenter.getView().showMarketError(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showMarketError(presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMarketError(presenter.context.getResources().getString(R.string.network_error));
        }
    }

}

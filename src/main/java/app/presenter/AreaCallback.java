/*
 * Turns the HTTP reply to an area lookup into either a list of areas or a tip message on the view
 * of an AreaPresenter. A reply counts as a success only when its code field is 200. In that case
 * Gson parses the data field as a list of AreaBean. Every other outcome, including network failure
 * and any exception while parsing, ends as a single tip string.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.AreaBean;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AreaCallback implements Callback {

    /**
     * Supplies the view, the attachment check and the Context that is used to read the network
     * error text.
     */
    public final AreaPresenter presenter;

    public AreaCallback(AreaPresenter areaPresenter) {
        this.presenter = areaPresenter;
    }

    @Override 
    public void onFailure(Call call, IOException e) {
        presenter.getView().showAreaTip(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override 
    public void onResponse(Call call, Response response) {
        try {
            // The body can be read only once, so all later parsing works from this string.
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            // Example: a code of 200 with data present shows the list. A code of 500 with msg "x"
            // shows "x". A reply with no code also goes to the msg branch, where a missing msg
            // throws into the catch below.
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                if (jsonObject.has("data")) {
                    String areaList = jsonObject.getString("data");
                    ArrayList<AreaBean> city = new Gson().fromJson(areaList, new TypeToken<ArrayList<AreaBean>>(){}.getType());
                    if (presenter.isViewAttached()) {
                        presenter.getView().showAreaList(city);
                    }
                } else {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showAreaTip("未查到地区信息");
                    }
                }
            } else {
                if (presenter.isViewAttached()) {
                    presenter.getView().showAreaTip(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showAreaTip(presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }
}

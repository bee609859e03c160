/*
 * Parses the reply to a player and share ranking request and shows the result on the
 * HotStockPresenter's view. Only code 200, with data that Gson turns into a non-null
 * PlayerAndShareRank, reaches the view. Other codes and network failures produce no view call.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PlayerAndShareRank;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

public class RankCallback implements Callback {

    public final HotStockPresenter presenter;

    public RankCallback(HotStockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject object = new JSONObject(response.body().string());
            // optInt makes a missing or non-numeric code read as 0, which skips the view quietly.
            if (object.optInt("code") == 200) {
                String json = object.getString("data");
                // Gson is built with this pattern, so date fields in data must be text in
                // year-month-day hour:minute:second form. A date in any other layout fails the
                // parse.
                PlayerAndShareRank rankInfo = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, PlayerAndShareRank.class);
                if (rankInfo != null) {
                    presenter.getView().showPlayerShareRank(rankInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Stores player info in global state. On code 200 the playerInfo field is decoded with Gson into
 * MyApplication.playerInfo, and nothing is shown on a view.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.utils.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerInfoCallback implements Callback {
    /**
     * The presenter argument is not kept; this callback works only through the static field.
     */
    public PlayerInfoCallback(ContextPresenter contextPresenter) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String jsonString = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                // playerInfo is read as a string and decoded separately; non-200 codes keep the
                // earlier value.
                String playerInfoString = jsonObject.getString("playerInfo");
                Gson gson = new Gson();
                MyApplication.playerInfo = gson.fromJson(playerInfoString, PlayerInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns the player-info response into either a PlayerInfo shown on the presenter's view or a
 * finished refresh. The view is cast to PlayerInfoView at each use. The callback returns early
 * when the view has detached by the time the body is read.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PlayerInfo;

import java.io.IOException;

import app.view.callback.PlayerInfoView;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads player info for PlayerChatPresenter. Every path except a parsed success ends the view's refresh.
 */
public class PlayerInfoCallback2 implements Callback {
    public final PlayerChatPresenter presenter;

    public PlayerInfoCallback2(PlayerChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            ((PlayerInfoView) presenter.getView()).finishRefresh();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = response.body().string();
        // The body is read before this check, so the response is drained even when the result is
        // thrown away.
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // getInt throws when code is absent, and the catch turns that into finishRefresh.
            int code = object.getInt("code");
            if (code == 200) {
                // Player data is read from "playerInfo", not "data", and Gson turns it into a
                // PlayerInfo.
                String info = object.getString("playerInfo");
                PlayerInfo playerInfo = new Gson().fromJson(info, PlayerInfo.class);
                ((PlayerInfoView) presenter.getView()).showPlayerInfo(playerInfo);
            }else{
                ((PlayerInfoView) presenter.getView()).finishRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ((PlayerInfoView) presenter.getView()).finishRefresh();
        }
    }
}

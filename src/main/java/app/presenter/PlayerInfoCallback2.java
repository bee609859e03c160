package app.presenter;

import com.pelvavik.baogu.entity.PlayerInfo;

import java.io.IOException;

import app.view.callback.PlayerInfoView;
import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads player info for WorkPresenter. Every path except a parsed success ends the view's refresh.
 */
public class PlayerInfoCallback2 implements f_2 {
    public final WorkPresenter presenter;

    public PlayerInfoCallback2(WorkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(e_2 call, IOException e) {
        ((PlayerInfoView) presenter.getView()).finishRefresh();
    }

    @Override
    public void a(e_2 call, g0 response) {
        String data = response.h.string();
        try {
            JSONObject object = new JSONObject(data);
            int code = object.getInt("code");
            if (code == 200) {
                // Player data is read from "playerInfo", not "data", and k_2 turns it into a
                // PlayerInfo.
                String info = object.getString("playerInfo");
                PlayerInfo playerInfo = new k_2().b(info, PlayerInfo.class);
                ((PlayerInfoView) presenter.getView()).showPlayerInfo(playerInfo);
            }else{
                ((PlayerInfoView) presenter.getView()).finishRefresh();
            }
        } catch (JSONException e) {
            // A malformed body still stops the refresh after the stack trace is printed.
            e.printStackTrace();
            ((PlayerInfoView) presenter.getView()).finishRefresh();
        }
    }
}

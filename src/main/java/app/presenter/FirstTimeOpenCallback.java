package app.presenter;

import java.io.IOException;

import org.json.JSONObject;

import app.common.FirstTimePrefs;

public class FirstTimeOpenCallback implements l.f_2 {
    public FirstTimeOpenCallback(TradePresenter presenter, FirstTimePrefs prefs) {}

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content;
        try {
            content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                Boolean value=false;
                FirstTimePrefs.prefs.edit().putBoolean("first_time_open", value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
    }
}

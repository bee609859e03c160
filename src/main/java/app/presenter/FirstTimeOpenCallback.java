/*
 * Clears the stored "first_time_open" flag once the server answers with code 200. Any other reply,
 * a read or parse error, or a failed call leaves the flag as it was.
 */
package app.presenter;

import java.io.IOException;

import org.json.JSONObject;

import app.common.FirstTimePrefs;

public class FirstTimeOpenCallback implements okhttp3.Callback {
    public FirstTimeOpenCallback(SplashPresenter presenter, FirstTimePrefs prefs) {}

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String content;
        try {
            content = response.body().string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                Boolean value=false;
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                FirstTimePrefs.prefs.edit().putBoolean("first_time_open", value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}

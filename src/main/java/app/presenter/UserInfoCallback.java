/*
 * OkHttp callback that turns a user-info reply into a UserInfo for UserInfoPresenter's view. The
 * body must be JSON with an integer code. A code of 200 parses the data member with Gson into
 * showUserInfo, and any other value sends msg to showUserError. A transport failure sends the
 * network_error text through the presenter's context. Each view call checks isViewAttached(), with
 * no runOnUiThread hop.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserInfoCallback implements Callback {

    public final UserInfoPresenter presenter;

    public UserInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String json = response.body().string();
            JSONObject object = new JSONObject(json);
            // getInt throws when code is missing or not a number; the catch then prints it and the
            // view hears nothing.
            int code = object.getInt("code");

            if (code == HttpURLConnection.HTTP_OK) {
                String dataJson = object.getString("data");
                Gson parser = new Gson();
                UserInfo userInfo = parser.fromJson(dataJson, UserInfo.class);
                if (presenter.isViewAttached()) {
                    presenter.getView().showUserInfo(userInfo);
                }
            } else {
                String msg = object.getString("msg");
                if (presenter.isViewAttached()) {
                    presenter.getView().showUserError(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showUserError(presenter.context.getResources().getString(R.string.network_error));
        }
    }
}

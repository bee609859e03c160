package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;

/**
 * Reads the user's profile from the reply. "code" 200 shows it; any other code shows "msg".
 */
public class UserInfoCallback implements f_2 {

    public final UserInfoPresenter presenter;

    public UserInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(e_2 call, g0 response) {
        try {
            String json = response.h.string();
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");

            if (code == HttpURLConnection.HTTP_OK) {
                // "data" is taken as text and parsed again into UserInfo.
                String dataJson = object.getString("data");
                k_2 parser = new k_2();
                UserInfo userInfo = parser.b(dataJson, UserInfo.class);
                presenter.getView().showUserInfo(userInfo);
            } else {
                String msg = object.getString("msg");
                presenter.getView().showUserError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(e_2 call, IOException e) {
        // The network_error text is resolved through the presenter's context.
        presenter.getView().showUserError(presenter.context.getResources().getString(R.string.network_error));
    }
}

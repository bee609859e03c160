package app.presenter;

import android.content.Context;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.FansListHelper;
import app.json.JsonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.UserInfoView;
import l.e_2;
import l.f0;
import l.f_2;
import l.g0;
import l.y;

/**
 * Sends profile edits and reports the reply's outcome to the view. A request error and a 200 reply
 * lead to different view calls.
 */
public class UserInfoPresenter extends AbstractMvpPresenter<UserInfoView> {

    public Context context;
    public FansListHelper model;

    public UserInfoPresenter(Context context) {
        this.context = context;
        this.model = new FansListHelper();
    }

    /**
     * Serializes the whole UserInfo to JSON and posts it as the body.
     */
    public void updateUserInfo(UserInfo userInfo) {
        f_2 callback = new f_2() {
            @Override
            public void a(e_2 call, g0 response) {
                try {
                    String json = response.h.string();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");

                    // "code" is a field inside the reply body, not the HTTP status. Any value
                    // other than 200 shows the server's "msg".
                    if (code != HttpURLConnection.HTTP_OK) {
                        String msg = object.getString("msg");
                        getView().showUserMessage(msg);
                    } else {
                        getView().showLoginPrompt();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(e_2 call, IOException e) {
                // An IOException shows the localized network_error text.
                getView().showUserMessage(context.getResources().getString(R.string.network_error));
            }
        };
        String json = JsonUtils.getInstance().toJson(userInfo);
        CommonUtils.httpPost("https://server.example/api/member/rest/biz/updateUserInfo",
                f0.create(y.a_2.b("application/json; charset=utf-8"), json), callback);
    }
}

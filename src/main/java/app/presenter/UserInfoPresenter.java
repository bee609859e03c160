/*
 * Sends edited user info to the server and reports the outcome to a UserInfoView. updateUserInfo
 * serializes the UserInfo with the JsonUtils singleton, posts it as a UTF-8 JSON body with
 * CommonUtils.httpPost, and reads the reply's code. Anything but 200 shows the server msg, 200
 * shows the login prompt, and a transport failure shows network_error.
 */
package app.presenter;

import android.content.Context;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.MemberApi;
import app.json.JsonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.UserInfoView;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.MediaType;

public class UserInfoPresenter extends AbstractMvpPresenter<UserInfoView> {

    public Context context;
    public MemberApi model;

    public UserInfoPresenter(Context context) {
        this.context = context;
        this.model = new MemberApi();
    }

    public void updateUserInfo(UserInfo userInfo) {
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");

                    // The non-200 branch comes first; a missing msg throws JSONException, which
                    // the catch only prints, so the view gets nothing.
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
            public void onFailure(Call call, IOException e) {
                getView().showUserMessage(context.getResources().getString(R.string.network_error));
            }
        };
        // The media type names charset utf-8, so OkHttp encodes the JSON text as UTF-8 when
        // building the body.
        String json = JsonUtils.getInstance().toJson(userInfo);
        CommonUtils.httpPost("https://server.example/api/member/rest/biz/updateUserInfo",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), callback);
    }
}

/*
 * Member-service requests: a paged GET of a user's fans and a form POST that follows a user. The
 * fans reply is parsed into PersonalFansBean for the callback, which gets null after a failure
 * message. The follow reply is read for its ifFollow value. That value goes to the
 * PermissionCallback together with the caller's third param.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PersonalFansBean;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;

public class MemberApi {
    public void getFansList(String memberId, int type, int currPage, int pageSize,
                            AbstractMvpPresenter<? extends AppMvpView> presenter,
                            PersonalFansCallback callback) {
        String format;
        // An empty or null memberId leaves it out of the query; type, currPage and pageSize are
        // always sent.
        if (!TextUtils.isEmpty(memberId)) {
            format = String.format(Locale.ROOT, "http://rest.service.example/api/member/rest/biz/getUserFansList?currPage=%d&pageSize=%d&type=%d&memberId=%s",
                    currPage, pageSize, type, memberId);
        } else {
            format = String.format(Locale.ROOT, "http://rest.service.example/api/member/rest/biz/getUserFansList?currPage=%d&pageSize=%d&type=%d",
                    currPage, pageSize, type);
        }
        CommonUtils.getRequest(format, new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // Null tells the callback the load failed.
                callback.onPersonalFans(null);
            }

            @Override
            public void onSuccessData(String data) {
                PersonalFansBean resultBean = new Gson().fromJson(data, new TypeToken<PersonalFansBean>() {
                }.getType());
                callback.onPersonalFans(resultBean);
            }
        });
    }

    /**
     * params must hold memberId, type and a value echoed back as the third onResult argument;
     * params[2] is only read once the reply arrives.
     */
    public void followUser(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback, String ... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("memberId", params[0]);
        builder.add("type", params[1]);
        CommonUtils.postBodyRequest("http://rest.service.example/api/member/rest/biz/userFollow", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                // Only a toast: the PermissionCallback is not told about this path.
                ToastUtils.show(message);
            }

            @Override
            public void onSuccessData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Without an ifFollow key the callback is not called at all.
                    if (jsonObject.has("ifFollow")) {
                        int ifFollow = jsonObject.getInt("ifFollow");
                        // For example, {"ifFollow":1} gives onResult(true, null, params[2], "1").
                        callback.onResult(true, null, params[2], String.valueOf(ifFollow));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    // Unparsable data or a non-integer ifFollow reports failure with "0" as the
                    // follow state.
                    callback.onResult(false, jsonException.getMessage(), params[2], String.valueOf(0));
                }
            }
        });
    }
}

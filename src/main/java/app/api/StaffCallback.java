/*
 * Loads a chairman staff list and hands it to callback, which is cast to BusinessStaffCallback
 * before each call. onResponse reads the code/data envelope itself. Code 200 parses data into a
 * list of BusinessChairmanStaffInfo, and any other code or malformed JSON sends null. showToast
 * also sends null after the message, and onSuccessData parses a data string the same way.
 */
package app.api;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.BusinessChairmanStaffInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.presenter.BusinessStaffCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffCallback extends ResponseHandler {
    public final ChairmanStaffCallback callback;

    public StaffCallback(CompanyApi this$0, AbstractMvpPresenter<? extends AppMvpView> presenter, ChairmanStaffCallback target) {
        super(presenter);
        callback = target;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
        // The body is read only once here, because OkHttp allows a single read of it.
        String res = response.body().string();
        try {
            JSONObject object = new JSONObject(res);
            int code = object.getInt("code");
            // Only 200 counts as success; code 500, for example, sends null even when data is
            // present.
            if (code == 200) {

                String data = object.getString("data");

                List<BusinessChairmanStaffInfo> zt = (List<BusinessChairmanStaffInfo>) new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<BusinessChairmanStaffInfo>>() {
                }.getType());
                ((BusinessStaffCallback) callback).onStaffLoaded(zt);

            }
            else {
                ((BusinessStaffCallback) callback).onStaffLoaded(null);

            }

        } catch (JSONException e) {
            // The stack trace is printed and null is still delivered, so the callback hears
            // exactly once.
            e.printStackTrace();
            ((BusinessStaffCallback) callback).onStaffLoaded(null);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        ((BusinessStaffCallback) callback).onStaffLoaded(null);

    }

    @Override
    public void onSuccessData(String data) {
        List<BusinessChairmanStaffInfo> zt = (List<BusinessChairmanStaffInfo>) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken< List<BusinessChairmanStaffInfo>>(){}.getType());
        ((BusinessStaffCallback) callback).onStaffLoaded(zt);
    }
}

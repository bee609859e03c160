/*
 * Sends two GET requests and turns each reply into a callback result. loadBanner parses the data
 * string into a list of banner entries, and queryDictFlag reduces a dictionary entry to a boolean.
 * Both report failure through their showToast override, which shows the message and then sends an
 * empty result (a null list or false), so the caller gets one answer per path.
 */
package app.api;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.BannerListInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicsApi {

    public void loadBanner(int bannerType, AbstractMvpPresenter<? extends AppMvpView> presenter, BannerListCallback callback) {

        // Locale.ROOT keeps %d in ASCII digits whatever the device locale, so type 2 always yields
        // type=2.
        CommonUtils.getRequest(String.format(Locale.ROOT, "http://backend.example/api/basics/rest/basicsAgreement/getBanner?type=%d", bannerType),new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onBannerList(null);
            }

            @Override
            public void onSuccessData(String data) {
                List<BannerListInfo> zt = (List<BannerListInfo>) new com.google.gson.Gson().fromJson(data,  new com.google.gson.reflect.TypeToken<List< BannerListInfo>>(){}.getType());

                callback.onBannerList(zt);
            }
        });
    }

    public void queryDictFlag(String key, AbstractMvpPresenter<? extends AppMvpView> presenter,  BooleanCallback callback) {
        CommonUtils.getRequest(
                String.format(Locale.getDefault(),
                        "http://backend.example/api/basics/rest/basics/getBasicsDict?key=%s",
                        key),new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onBooleanResult(false);
            }

            @Override
            public void onSuccessData(String data) {

                // Starts as false, so empty data, a parse error or a missing state all end as
                // false.
                boolean res = false;

                if (!TextUtils.isEmpty(data) ) {

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing state defaults to 2, not 1, so {} gives false; only a state of
                        // 1 gives true, and {"state":0} gives false.
                        int state = jsonObject.optInt("state", 2);
                        res = state == 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onBooleanResult(res);

            }
        });
    }


}

/*
 * Builds requests to the company service: paged GETs of followed labels and followed shares, a GET
 * for a company's most collected gold, and form POSTs for company and label follows. Each GET
 * reply goes to an anonymous ResponseHandler bound to the presenter. On success it parses the data
 * with Gson and hands it to the listener. When showToast fires, it shows the message and passes
 * null, or 0.0 for the gold figure. The follow POSTs send their reply to a ResponseHandler built
 * with the PermissionCallback and some of the caller's params.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PersonalLabelBean;
import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import java.util.Locale;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;

public class CompanyServiceApi {

    /**
     * An empty or null memberId leaves the memberId parameter out of the URL; otherwise it is sent
     * first, before the page parameters.
     */
    public void getLabelFollowList(String memberId, int currPage, int pageSize,
                                   AbstractMvpPresenter<? extends AppMvpView> presenter,
                                   PersonalLabelListener labelListener) {
        String format;
        if (TextUtils.isEmpty(memberId)) {
            // Locale.ROOT keeps the %d page values in ASCII digits whatever the device locale,
            // e.g. page 2 of 20 gives currPage=2&pageSize=20.
            format = String.format(Locale.ROOT,
                    "http://rest.service.example/api/company/rest/companyUser/getLabelFollowList?currPage=%d&pageSize=%d", currPage, pageSize);
        } else {
            format = String.format(Locale.ROOT,
                    "http://rest.service.example/api/company/rest/companyUser/getLabelFollowList?memberId=%s&currPage=%d&pageSize=%d", memberId, currPage, pageSize);
        }
        CommonUtils.getRequest(format, new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // The listener gets null after a failure message, so it must treat null as a
                // failed load.
                labelListener.onLabelLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                // The anonymous TypeToken yields the same type as PersonalLabelBean.class, since
                // the bean is not generic.
                PersonalLabelBean personalLabelBean = new Gson().fromJson(data, new TypeToken<PersonalLabelBean>() {
                }.getType());
                labelListener.onLabelLoaded(personalLabelBean);
            }
        });
    }

    public void getMostCollectGold(String companyId, AbstractMvpPresenter<? extends AppMvpView> presenter, DoubleCallback callback) {
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                "http://rest.service.example/api/company/rest/company/getMostCollectGold?companyId=%s", companyId), new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // A failure reports 0.0, so the caller sees a failed request and a zero amount as
                // the same value.
                callback.onValue(0.0);
            }

            @Override
            public void onSuccessData(String data) {
                double aDouble = CommonUtils.parseDoubleSafe(data);
                callback.onValue(aDouble);
            }
        });
    }

    public void getSharesFollowList(String memberId, int currPage, int pageSize,
                                    AbstractMvpPresenter<? extends AppMvpView> presenter,
                                    PersonalSharesFollowListener sharesListener) {
        String format;
        // Here memberId is appended last, after the page parameters, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(memberId)) {
            format = String.format(Locale.ROOT,
                    "http://rest.service.example/api/company/rest/companyUser/getSharesFollowList?currPage=%d&pageSize=%d&memberId=%s", currPage, pageSize, memberId);
        } else {
            format = String.format(Locale.ROOT,
                    "http://rest.service.example/api/company/rest/companyUser/getSharesFollowList?currPage=%d&pageSize=%d", currPage, pageSize);
        }
        CommonUtils.getRequest(format, new ResponseHandler(presenter) {
            @Override
            public void showToast(String message) {
                ToastUtils.show(message);
                // The listener gets null after a failure message.
                sharesListener.onPersonalSharesFollowLoaded(null);
            }

            @Override
            public void onSuccessData(String data) {
                PersonalSharesFollowBean resultBean = new Gson().fromJson(data, new TypeToken<PersonalSharesFollowBean>() {
                }.getType());
                sharesListener.onPersonalSharesFollowLoaded(resultBean);
            }
        });
    }

    public void companyFollow(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback, String ... params) {
        FormBody.Builder builder = new FormBody.Builder();
        // params must hold at least companyId then type; fewer throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        builder.add("companyId", params[0]);
        builder.add("type", params[1]);
        CommonUtils.postBodyRequest("http://rest.service.example/api/company/rest/companyUser/companyFollow", builder.build(), new ResponseHandler(presenter, callback, params[1]));
    }

    public void labelFollow(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback, String ... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("labelId", params[0]);
        builder.add("type", params[1]);
        // labelFollow needs a third value: params[2] goes to the ResponseHandler ahead of the
        // type, so passing only two params throws ArrayIndexOutOfBoundsException here.
        CommonUtils.postBodyRequest("http://rest.service.example/api/company/rest/companyUser/labelFollow", builder.build(), new ResponseHandler(presenter, callback, params[2], params[1]));
    }
}

/*
 * Posts company requests (main page, follow, details) as form bodies that always carry the
 * holder's player id. Each reply goes through a HandlerResultCallback, so the handler receives the
 * body as a String under a fixed code: 8001, 8003 or 8008.
 */
package api.player;

import android.content.Context;
import android.os.Handler;

import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import okhttp3.FormBody;

/**
 * Company requests of the "service" generation; each reply goes to the handler with its message code.
 */
public class CompanyApi {
    public Context context = MyApplication.context;
    /**
     * Read once when the object is built, so a later change to MyApplication.imageCacheName does
     * not reach this instance; a null value would be sent as the text "null".
     */
    public String playerId = MyApplication.imageCacheName;
    public String userId = MyApplication.imageCacheName;

    public void loadMainPageInfo(int companyId, int number, Handler handler) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .add("number", String.valueOf(number))
                .build();
        CommonUtils.postBodyRequest("http://rest.app.example/service/company/main-page-info", body,
                new HandlerResultCallback(context, handler, 8001));
    }

    public void followCompany(int companyId, Handler handler) {
        post("http://rest.app.example/service/company/follow", companyId, handler, 8003);
    }

    public void loadCompanyDetails(int companyId, Handler handler) {
        post("http://rest.app.example/service/company/company-info", companyId, handler, 8008);
    }

    /**
     * Shared by followCompany and loadCompanyDetails, whose bodies differ from loadMainPageInfo
     * only by having no number field.
     */
    private void post(String url, int companyId, Handler handler, int what) {
        FormBody body = new FormBody.Builder()
                .add("playerId", String.valueOf(playerId))
                .add("companyId", String.valueOf(companyId))
                .build();
        CommonUtils.postBodyRequest(url, body, new HandlerResultCallback(context, handler, what));
    }
}

/*
 * Sends product requests (create, thumbs and collect) and reports each outcome through
 * PermissionCallback.onResult, starting with a success flag and a message. Create posts the
 * request bean as JSON and reads productId and pe from the reply. Thumbs and collect post small
 * forms, where the caller supplies the product id and a second value in a varargs array.
 */
package app.api;

import android.text.TextUtils;

import com.pelvavik.baogu.entity.CreateProductRequsetBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductRequestHelper {

    /**
     * 创建商品
     */
    public void createProduct(CreateProductRequsetBean requestBean, AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback) {
        final String json = JsonUtils.getInstance().toJson(requestBean);
        RequestBody body = RequestBody.create(json, MediaType.Companion.parse("application/json; charset=utf-8"));
        CommonUtils.postBodyRequest("http://rest.service.example/api//product/rest/product/createProduct", body, new ResponseHandler(presenter) {
            @Override
            public void onSuccessData(String data) {
                // Code 200: the product is created. Without a readable id the caller still hears
                // of the success, and opens no detail page.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // optString gives an empty string when productId is absent, and optDouble
                        // gives NaN when pe is absent, so the callback then gets "NaN"; a pe of
                        // 12.5 arrives as "12.5".
                        String productId = object.optString("productId");
                        double pe = object.optDouble("pe");
                        callback.onResult(true, null, productId, String.valueOf(pe));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onResult(true, null);
                    }
                } else {
                    callback.onResult(true, null);
                }
            }
        });
    }

    /**
     * params[0] is the product id sent to the server, and params[1] is only echoed back to the
     * callback. With fewer than two values, an ArrayIndexOutOfBoundsException is thrown when the
     * reply arrives.
     */
    public void setThumbs(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback, String ... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productId", params[0]);
        FormBody body = builder.build();
        CommonUtils.postBodyRequest("http://rest.service.example/api/product/rest/product/thumbs", body, new ResponseHandler(presenter) {

            @Override
            public void showToast(String message) {
                // On a reported message the fourth value is "0", alongside false and the message
                // text.
                callback.onResult(false, message, params[1], "0");
            }

            @Override
            public void onSuccessData(String data) {
                callback.onResult(true, null, params[1], data);
            }
        });
    }

    /**
     * params[0] is sent as productId and params[1] as type. The type also goes to this
     * ResponseHandler constructor together with the callback, which handles the reply.
     */
    public void collectProduct(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback callback, String ... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productId", params[0]);
        builder.add("type", params[1]);
        CommonUtils.postBodyRequest("http://rest.service.example/api/product/rest/product/collect", builder.build(), new ResponseHandler(presenter, callback, params[1]));
    }
}

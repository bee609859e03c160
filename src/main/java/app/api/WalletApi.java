/*
 * Sends wallet and exchange requests: each method builds a JSON body, a form body or a GET URL and
 * sends it through CommonUtils. The presenter-bound variants wrap a ResponseHandler whose
 * showToast reports null or 0 and whose onSuccessData parses the payload. The Async variants send
 * the same request but pass the raw okhttp Callback, leaving parsing to the caller.
 * getExchangeList also overrides onResponse to read the response envelope itself. getExchangeByPE
 * hands result handling to ResponseHandler with a PermissionCallback.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.entity.StockTicketBean;
import com.pelvavik.baogu.entity.WalletBean;

import app.json.JsonUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.permission.PermissionCallback;
import app.util.CommonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletApi {

    /**
     * Posts the codes as a JSON array and reports one SpinnerData per returned object, with code
     * as its text and num as its value.
     */
    public void queryExchangeNum(ArrayList<String> codes, AbstractMvpPresenter<? extends AppMvpView> presenter, SpinnerListCallback callback) {
        // Gson serializes the list as a plain JSON array of strings, for example ["A","B"].
        String json = new Gson().toJson(codes);
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/exchange/getExchangeNumByCode", body, new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onSpinnerList(null);
            }

            @Override
            public void onSuccessData(String successData) {
                ArrayList<SpinnerData> list = new ArrayList<>();
                JSONArray items;
                try {
                    items = new JSONArray(successData);
                    for (int i = 0; i < items.length(); i++) {
                        SpinnerData data = new SpinnerData();
                        JSONObject deal = items.getJSONObject(i);
                        // Keys are optional: an entry missing code or num still adds a SpinnerData
                        // with that field unset. Example: [{"code":"X","num":3}] gives text X and
                        // value "3".
                        if (deal.has("code"))
                            data.setText(deal.getString("code"));
                        if (deal.has("num")) {
                            // getInt accepts numeric strings too, but it throws on anything
                            // non-numeric, and that fails the whole list.
                            int num = deal.getInt("num");
                            data.setValue(String.valueOf(num));
                        }
                        list.add(data);
                    }
                    // The list is reported only after every entry parses; any JSONException sends
                    // null instead of a partial list.
                    callback.onSpinnerList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onSpinnerList(null);
                }
            }
        });
    }

    /**
     * Same request as queryExchangeNum, but serialized by JsonUtils and sent with the raw
     * Callback, so the caller reads the response body.
     */
    public void queryExchangeNumAsync(ArrayList<String> codes, Callback callback) {
        String json = JsonUtils.getInstance().toJson(codes);
        // This create overload takes the media type first, the older okhttp argument order;
        // queryExchangeNum passes the content first.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/exchange/getExchangeNumByCode", body, callback);
    }

    /**
     * Posts an empty form to the wallet endpoint and parses the payload into WalletBean; errors
     * yield null.
     */
    public void getMyWallet(AbstractMvpPresenter<? extends AppMvpView> presenter, WalletCallback callback) {
        List<String> exchangesType = new ArrayList<>();
        List<String> exchanges = new ArrayList<>();
        // Both lists are empty, so the form carries no fields.
        RequestBody body = new FormBody(exchangesType, exchanges);
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/wallet/getMyWalletByMemerId", body, new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onResult(null);
            }

            @Override
            public void onSuccessData(String successData) {
                Type type = new TypeToken<WalletBean>() {
                }.getType();
                WalletBean data = new Gson().fromJson(successData, type);
                callback.onResult(data);
            }
        });
    }

    /**
     * Raw-callback twin of getMyWallet, for callers that parse the response themselves.
     */
    public void getMyWalletAsync(Callback callback) {
        List<String> exchangesType = new ArrayList<>();
        List<String> exchanges = new ArrayList<>();
        RequestBody body = new FormBody(exchangesType, exchanges);
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/wallet/getMyWalletByMemerId", body, callback);
    }

    /**
     * params needs four entries, code, state, currPage and pageSize, each sent as a string form
     * field.
     */
    public void getExchangeList(AbstractMvpPresenter<? extends AppMvpView> presenter, StockTicketCallback callback, String... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", String.valueOf(params[0]));
        builder.add("state", String.valueOf(params[1]));
        builder.add("currPage", String.valueOf(params[2]));
        builder.add("pageSize", String.valueOf(params[3]));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/exchange/getExchangeListByCode", builder.build(), new ResponseHandler(presenter) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                try {
                    // string() consumes the okhttp response body, so the body can be read only
                    // once.
                    result = response.body().string();
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("code") == 200) {
                        result = obj.getString("data");
                        Type type = new TypeToken<StockTicketBean>() {
                        }.getType();
                        StockTicketBean data = new Gson().fromJson(result, type);
                        callback.onStockTicket(data);
                    } else {
                        callback.onStockTicket(null);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing code or data field ends here and reports null.
                    e.printStackTrace();
                    callback.onStockTicket(null);
                }
            }

            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onStockTicket(null);
            }

            @Override
            public void onSuccessData(String successData) {
                Type type = new TypeToken<StockTicketBean>() {
                }.getType();
                StockTicketBean data = new Gson().fromJson(successData, type);
                callback.onStockTicket(data);
            }
        });
    }

    /**
     * GETs the user's total assets as a bare number. A non-empty memberId is appended as a query
     * parameter; otherwise the endpoint is called without one.
     */
    public void getUserAssets(String memberId, AbstractMvpPresenter<? extends AppMvpView> presenter, UserAssetsListener callback) {
        String url;
        if (!TextUtils.isEmpty(memberId))
            url = String.format(Locale.getDefault(), "http://rest.api-host.example/api/wallet/rest/wallet/getUserAssets?memberId=%s", memberId);
        else
            url = "http://rest.api-host.example/api/wallet/rest/wallet/getUserAssets";
        CommonUtils.getRequest(url, new ResponseHandler(presenter) {
            @Override
            public void showToast(String msg) {
                ToastUtils.show(msg);
                callback.onDoubleResult(0);
            }

            @Override
            public void onSuccessData(String successData) {
                // Double.parseDouble throws NumberFormatException on a non-numeric payload, and
                // nothing in this method catches it.
                double value = Double.parseDouble(successData);
                callback.onDoubleResult(value);
            }
        });
    }

    /**
     * params[0] is the exchange code and params[1] the number, so at least two values are
     * required. Result handling goes to ResponseHandler together with the PermissionCallback.
     */
    public void getExchangeByPE(AbstractMvpPresenter<? extends AppMvpView> presenter, PermissionCallback listener, String... params) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", String.valueOf(params[0]));
        builder.add("number", String.valueOf(params[1]));
        CommonUtils.postBodyRequest("http://rest.api-host.example/api/wallet/rest/exchange/getExchangeByPE", builder.build(), new ResponseHandler(presenter, listener));
    }
}

/*
 * Loads one page of the user's share trade orders. A GET request carries the page number and size,
 * and an anonymous OkHttp callback parses the "data" field into a MyTradOrdersBean for the view.
 * When the reply has a non-200 code or the call fails, the view shows a tip instead.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MyTradOrdersBean;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.SharesApi;
import app.api.WalletApi;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import app.view.callback.MyAccountView;

public class MySharesPresenter extends AbstractMvpPresenter<MyAccountView> {
    /**
     * Field initialisers run after super(activity), so this holds whatever getActivity returns
     * once the superclass constructor has run.
     */
    public Context context = getActivity();
    public WalletApi profileRepository = new WalletApi();
    public SharesApi orderRepository = new SharesApi();

    /**
     * refresh plays no part in the request; it is only passed to showTradOrders along with the
     * parsed page.
     */
    public void loadTradOrders(int currPage, int pageSize, final boolean refresh) {
        okhttp3.Callback callback = new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String content = null;
                try {
                    content = response.body().string();
                    JSONObject object = new JSONObject(content);
                    if (object.has("code") && object.getInt("code") == 200) {
                        // getString returns the "data" object as JSON text, which Gson then maps
                        // onto the bean.
                        String dataValue = object.getString("data");
                        MyTradOrdersBean tradOrders
                                = new com.google.gson.Gson().fromJson(dataValue, MyTradOrdersBean.class);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showTradOrders(tradOrders,refresh);
                    } else {
                        // The server's "msg" is preferred; an absent or empty one falls back to
                        // the network-error string.
                        if (object.has("msg")
                                && !TextUtils.isEmpty(object.getString("msg"))) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showAccountTip(object.getString("msg"));
                        } else {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showAccountTip(
                                    context.getResources()
                                            .getString(R.string.network_error));
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "data" is only logged; the view gets no tip.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showAccountTip(context.getResources().getString(R.string.network_error));
            }
        };
        // Integer.valueOf boxes each number for %s, so currPage 2 and pageSize 20 give
        // "currPage=2&pageSize=20" in the query.
        CommonUtils.doGet(String.format("http://api.backend.example/api/shares/rest/sharesUser/getMyShares?currPage=%s&pageSize=%s",
                Integer.valueOf(currPage), Integer.valueOf(pageSize)), callback);
    }

    public MySharesPresenter(Activity activity) {
        super(activity);
    }
}

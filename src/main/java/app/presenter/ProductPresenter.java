/*
 * Loads one page of a company's products for the current player and passes the list, the server's
 * nextIndex and the isNew flag to the view. The request is a form POST whose playerId comes from
 * the session in the AppDataHolder created by the constructor. On code 200 the data field becomes
 * a Product list. Any other code shows msg as a toast and makes no view call.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Product;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api.AppDataHolder;
import app.mvp.presenter.AbstractMvpPresenter;
import api.player.PlayerSession;
import app.view.callback.ProductListView;
import app.util.CommonUtils;

public class ProductPresenter extends AbstractMvpPresenter<ProductListView> {

    public Context context;
    public AppDataHolder productRepo;

    public ProductPresenter(Context context) {
        this.context = context;
        productRepo = new AppDataHolder();
    }

    /**
     * isNew is not sent to the server. It only travels with the reply to showProducts.
     */
    public void loadProducts(int companyId, int number, int index, final boolean isNew) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isViewAttached()) {
                    getView().showProductListError(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the attachment check, so the body is consumed even when no view is
                // left to show it.
                String json = response.body().string();
                if (!isViewAttached()) {
                    return;
                }
                try {
                    // An empty body is reported as a network error and never reaches the
                    // JSONObject parse.
                    if (TextUtils.isEmpty(json)) {
                        getView().showProductListError(context.getString(R.string.network_error));
                        return;
                    }
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 200) {
                        String data = object.getString("data");
                        List<Product> productList = new Gson().fromJson(data, new TypeToken<List<Product>>(){}.getType());
                        // The cast works only when the parsed value is an Integer. Example: 20
                        // passes, while 20.0 or "20" throws ClassCastException and is only logged
                        // below.
                        int nextIndex = (int) object.get("nextIndex");
                        getView().showProducts(nextIndex, productList, isNew);
                    } else {
                        // This branch reports through a toast rather than the view, so the list on
                        // screen stays as it was.
                        ToastUtils.show(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        PlayerSession session = productRepo.session;
        // With no session this throws before any form field is built or a request is sent.
        Objects.requireNonNull(session);
        FormBody.Builder builder = new FormBody.Builder();
        // Example: player 7, company 3, number 10 and index 0 send playerId=7, companyId=3,
        // number=10 and index=0 as form fields.
        builder.add("playerId", String.valueOf(session.playerId));
        builder.add("companyId", String.valueOf(companyId));
        builder.add("number", String.valueOf(number));
        builder.add("index", String.valueOf(index));
        CommonUtils.sendPostRequest("http://api.trading.example/service/player/productList", builder.build(), callback);
    }

}

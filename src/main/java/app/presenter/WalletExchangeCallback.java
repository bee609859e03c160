/*
 * OkHttp callback for the wallet request: it parses the JSON reply, then either hands a Gson-built
 * WalletBean to the view or shows a tip. It does nothing once the presenter's view has detached.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.WalletBean;

import java.io.IOException;

import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletExchangeCallback implements Callback {
    public final ExchangePresenter presenter;

    public WalletExchangeCallback(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            // A network failure shows the network_error string rather than a server message.
            presenter.getView().showWalletTip(presenter.context.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the attach check, so it is consumed even when the result is
        // dropped.
        String data=response.body().string();
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject json=new JSONObject(data);
            // Example: {"code":500,"msg":"busy"} goes to the else branch and shows "busy". Code
            // 200 without data shows nothing, and a missing msg throws JSONException, which is
            // only logged.
            if (json.has("code") && json.getInt("code")==200){
                if (json.has("data")){
                    WalletBean walletBean=new Gson().fromJson(json.getString("data"),WalletBean.class);
                    presenter.getView().showWallet(walletBean);
                }
            }else{
                presenter.getView().showWalletTip(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

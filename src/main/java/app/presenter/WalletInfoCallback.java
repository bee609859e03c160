/*
 * Handles the wallet response for a trade presenter. Once the view is confirmed attached, a 200
 * code with data decodes a WalletBean and shows it, and any other code shows the server message.
 * JSON errors and failed calls show the network_error string.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.WalletBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoCallback implements Callback {
    public final CompanyTradePresenter presenter;

    public WalletInfoCallback(CompanyTradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        // A detached view ends handling after the body has already been consumed.
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("code") && json.getInt("code") == 200) {
                // A 200 response without data shows nothing.
                if (json.has("data")) {
                    Gson gson = new Gson();
                    WalletBean walletBean = gson.fromJson(json.getString("data"), WalletBean.class);
                    presenter.getView().showCompanyWallet(walletBean);
                }
            } else {
                // getString throws when msg is absent; the catch shows the network_error text.
                presenter.getView().showCompanyDetailTip(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                // The error text comes from the activity's resources, so this path needs a
                // non-null activity.
                presenter.getView().showCompanyDetailTip(presenter.getActivity().getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showCompanyDetailTip(presenter.getActivity().getResources().getString(R.string.network_error));
        }

    }
}

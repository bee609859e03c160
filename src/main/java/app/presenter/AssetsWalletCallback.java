/*
 * Handles the wallet response for a shares presenter by parsing the JSON envelope, decoding its
 * data object into a WalletBean with Gson and giving it to the view. A non-200 code shows the
 * server message, and a failed call shows the network_error text. Each view call is guarded by
 * isViewAttached, so a response arriving after the view detaches is dropped.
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

public class AssetsWalletCallback implements Callback {
    public final MySharesPresenter presenter;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once here; a body that is not JSON throws JSONException, which is only
        // printed, so nothing is shown.
        String txt = response.body().string();
        try {
            JSONObject json = new JSONObject(txt);
            if (json.has("code") && json.getInt("code") == 200) {
                // A 200 response without a data key does nothing.
                if (json.has("data")) {
                    Gson gson = new Gson();
                    WalletBean balanceBean = gson.fromJson(json.getString("data"), WalletBean.class);
                    if (presenter.isViewAttached()) {
                        presenter.getView().showWallet(balanceBean);
                    }
                }
            } else if (presenter.isViewAttached()) {
                // A missing msg makes getString throw; the catch only prints it.
                presenter.getView().showAccountNotice(json.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAccountNotice(presenter.context.getResources().getString(R.string.network_error));
        }
    }

    public AssetsWalletCallback(MySharesPresenter presenter) {
        this.presenter = presenter;
    }
}

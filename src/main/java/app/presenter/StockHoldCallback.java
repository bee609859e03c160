/*
 * Handles the current stock-holding response for a trade presenter. A 200 code decodes data into a
 * CurrentStockHoldNumBean and shows the held number, and any other code shows the server message.
 * JSON errors and failed calls show the network_error string. Handling stops early when the view
 * is detached.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CurrentStockHoldNumBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StockHoldCallback implements Callback {

    public final CompanyTradePresenter presenter;

    public StockHoldCallback(CompanyTradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the attachment check, so it is consumed even when nothing is
        // shown.
        String result = response.body().string();
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code goes to the error branch; if msg is also absent, getString throws and
            // the catch shows the network_error text.
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                Gson gson = new Gson();
                // getString throws if data is missing, which also ends in the network_error text.
                CurrentStockHoldNumBean bean =
                        gson.fromJson(jsonObject.getString("data"), CurrentStockHoldNumBean.class);
                presenter.getView().showHoldNumber(bean);
            } else {
                presenter.getView().showCompanyDetailError(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                // The error text is taken from the activity's resources, so this path needs a
                // non-null activity.
                presenter.getView().showCompanyDetailError(presenter.getActivity().getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showCompanyDetailError(presenter.getActivity().getResources().getString(R.string.network_error));
        }

    }
}

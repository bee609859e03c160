/*
 * OkHttp callback that parses a JSON envelope and sends either a decoded CompanyDetailBean or an
 * error text to a CompanyTradePresenter's view. A code of 200 means success, and the data field is
 * decoded with Gson. Any other code shows the msg field. Malformed JSON or a transport failure
 * shows the network_error string resource.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the company's details for the buy/sell sheet to the view; the view switches threads.
 */
public class CompanyDetailCallback implements Callback {
    public final CompanyTradePresenter presenter;

    public CompanyDetailCallback(CompanyTradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the attachment check, so it is always consumed and closed even
        // when the result is dropped.
        String result = response.body().string();
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("code") && json.getInt("code") == 200) {
                presenter.getView().showCompanyDetail(new Gson().fromJson(json.getString("data"), CompanyDetailBean.class));
            } else {
                presenter.getView().showCompanyDetailError(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.getView().showCompanyDetailError(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showCompanyDetailError(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }
}

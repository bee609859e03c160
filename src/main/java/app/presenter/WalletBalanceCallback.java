/*
 * Handles a price response for a product detail presenter. Code 200 reads data as a number and
 * shows it as the price; otherwise a non-empty server message is shown, or the network_error
 * string when there is none. Any exception, including one from reading the body, falls back to
 * that string.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class WalletBalanceCallback implements Callback {
    public final ProductDetailPresenter presenter;

    public WalletBalanceCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Reading the body is inside the try, so an IOException here is caught by the broad
            // catch instead of leaving onResponse.
            String txt = response.body().string();
            JSONObject json = new JSONObject(txt);
            if (json.has("code") && json.getInt("code") == 200) {
                // getDouble accepts a number or a numeric string; any other value throws and
                // reaches the catch.
                double price = json.getDouble("data");
                presenter.getView().showPrice(price);
            } else if (json.has("msg") && !TextUtils.isEmpty(json.getString("msg"))) {
                presenter.getView().showProductError(json.getString("msg"));
            } else {
                if (presenter.getActivity() != null && presenter.getView() != null)
                presenter.getView().showProductError(presenter.getActivity().getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This path requires an attached view, while the other fallbacks require only a
            // non-null view.
            if (presenter.getActivity() != null && presenter.isViewAttached())
            presenter.getView().showProductError(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.getActivity() != null && presenter.getView() != null)
        presenter.getView().showProductError(presenter.getActivity().getResources().getString(R.string.network_error));
    }
}

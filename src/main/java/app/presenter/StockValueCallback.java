/*
 * Handles the total stock value response for a shares presenter. On code 200 with a data key it
 * decodes a MyStockTotalValueBean and shows it; any other code shows the server message. A failed
 * call shows the network_error string, and each view call requires an attached view.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MyStockTotalValueBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StockValueCallback implements Callback {
    public final MySharesPresenter presenter;

    public StockValueCallback(MySharesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String txt = response.body().string();
        try {
            JSONObject json = new JSONObject(txt);
            if (json.has("code") && json.getInt("code") == 200) {
                // A 200 response without data shows nothing.
                if (json.has("data")) {
                    Gson gson = new Gson();
                    MyStockTotalValueBean bean = gson.fromJson(json.getString("data"), MyStockTotalValueBean.class);
                    if (presenter.isViewAttached()) {
                        presenter.getView().showStockTotalValue(bean);
                    }
                }
            } else if (presenter.isViewAttached()) {
                // A missing msg makes getString throw; the catch only prints it, so the user sees
                // no message.
                presenter.getView().showAccountMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, with no fallback message on the view.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAccountMessage(presenter.context.getResources().getString(R.string.network_error));
        }
    }
}

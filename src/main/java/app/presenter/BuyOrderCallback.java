/*
 * Reads the reply to a buy order request. Code 200 shows the empty list state; any other code
 * shows the server's msg. A failed call shows the network error string read through
 * presenter.context. The view is called on OkHttp's callback thread.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyOrderCallback implements okhttp3.Callback {

    public final BuyOrderPresenter presenter;

    public BuyOrderCallback(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try {
            // Read before the attachment check, so the body is consumed even when the view is
            // gone.
            String json = response.body().string();
            if (!presenter.isViewAttached()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 200) {
                presenter.getView().showEmptyList();
            } else {
                String msg = jsonObject.getString("msg");
                presenter.getView().showListMessage(msg);
            }
        } catch (JSONException e) {
            // A missing code or msg key ends here; it is only logged, so the view stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showListMessage(presenter.context.getResources().getString(R.string.network_error));
        }
    }

}

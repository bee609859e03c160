/*
 * Handles the server reply to a trade order on behalf of MySharesPresenter. Code 200 shows the
 * order this callback was built with. Any other code shows the reply's msg as an account warning.
 * A network failure shows the network error text, while a JSONException is only logged.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MyTradOrder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCallback implements Callback {

    public final MySharesPresenter presenter;
    /**
     * On success the view receives this object. The reply body is not parsed into it.
     */
    public final MyTradOrder order;

    public OrderCallback(MySharesPresenter presenter, MyTradOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.getView().showAccountWarning(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            JSONObject object = new JSONObject(result);
            // has is checked first because getInt throws on a missing key. Example: code 403 with
            // msg "x" shows "x". A reply without msg throws and is only logged.
            if (object.has("code") && object.getInt("code") == 200) {
                presenter.getView().showTradOrder(order);
            } else {
                presenter.getView().showAccountWarning(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

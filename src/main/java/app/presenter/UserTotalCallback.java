/*
 * Shows an account time value from a reply. Code 200 passes the "data" number as a long to
 * showAccountTime, and another code shows "msg" as an error. A failed call shows the network-error
 * text.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTotalCallback implements okhttp3.Callback {
    public final MySharesPresenter presenter;

    public UserTotalCallback(MySharesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content;
        try {
            content = response.body().string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                presenter.getView().showAccountTime(object.getLong("data"));
            } else {
                presenter.getView().showAccountError(object.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing or non-numeric "data", or a missing "msg", is only logged; the view is not
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().showAccountError(
                presenter.context.getResources().getString(R.string.network_error));
    }
}

/*
 * Handles the follow-status response for a product detail presenter. On code 200 it decodes the
 * data object into a FollowPlayerResponse and passes its follow flag to the view; any other code
 * shows the server message. JSON errors and failed calls both show the network_error string, and
 * only when both the activity and the view are non-null.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.FollowPlayerResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowPlayerCallback implements Callback {
    public final ProductDetailPresenter presenter;

    public FollowPlayerCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("code") && json.getInt("code") == 200) {
                // getString throws if data is missing, which also ends in the network_error text
                // from the catch.
                String dataStr = json.getString("data");
                Gson gson = new Gson();
                FollowPlayerResponse respond = gson.fromJson(dataStr, FollowPlayerResponse.class);
                // The success and server-message branches call getView() with no null check,
                // unlike the catch and onFailure paths.
                presenter.getView().showProductCount(respond.getIfFollow());
            } else {
                // getString throws when msg is absent; the catch prints it and shows a generic message.
                presenter.getView().showProductMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The error text needs the activity's resources, so both the activity and the view
            // must be present.
            if (presenter.getActivity() != null && presenter.getView() != null)
                presenter.getView().showProductMessage(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.getActivity() != null && presenter.getView() != null)
            presenter.getView().showProductMessage(presenter.getActivity().getResources().getString(R.string.network_error));
    }
}

/*
 * Turns the area list reply of an OkHttp call into AreaBean objects for the view's showAreas. When
 * code is not 200, the server's msg is shown instead. A failed call, or any exception while
 * reading, shows the network error string. The view is called directly on OkHttp's callback
 * thread.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.AreaBean;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Hands the area list to the view, which posts its spinner update itself; errors are toasted.
 */
public class AreaListCallback implements Callback {

    public final ShareInformationModifyPresenter presenter;

    public AreaListCallback(ShareInformationModifyPresenter presenter, ShareInformationModifyPresenter viewPresenter) {
        this.presenter = viewPresenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(presenter.getActivity().getString(R.string.network_error));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body is read before the attachment check, so it is consumed even when the reply
            // is then ignored.
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (!presenter.isViewAttached()) {
                return;
            }
            // A 200 reply without a data key shows nothing.
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                if (jsonObject.has("data")) {
                    ArrayList<AreaBean> areas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<AreaBean>>(){}.getType());
                    presenter.getView().showAreas(areas);
                }
            } else {
                presenter.getView().showError(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // Catches any exception, including JSON, body-read and Gson parse errors; each is
            // logged and shown as the generic network error.
            e.printStackTrace();
            if (presenter.isViewAttached()) {
                presenter.getView().showError(presenter.getActivity().getString(R.string.network_error));
            }
        }
    }
}

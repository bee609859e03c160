/*
 * Maps an OkHttp outcome for SellOrderPresenter onto its view: failure and non-200 codes become
 * messages, code 200 becomes the empty view.
 */
package app.presenter;

import app.view.callback.EmptyStateView;
import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the result of a SellOrderPresenter request through its EmptyStateView.
 */
public class SellOrderCallback implements Callback {
    public final SellOrderPresenter presenter;

    public SellOrderCallback(SellOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call shows the network_error string resource, only while a view is attached.
        if (presenter.isViewAttached()) {
            presenter.getView().showEmptyMessage(presenter.context.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String data = response.body().string();
            if (!presenter.isViewAttached()) {
                return;
            }
            JSONObject object = new JSONObject(data);
            int code = object.getInt("code");
            // Any code other than 200 shows the server's msg, e.g. code 500 with msg "Sold out"
            // displays "Sold out".
            if (code == 200) {
                presenter.getView().showEmptyView();
            } else {
                String msg = object.getString("msg");
                presenter.getView().showEmptyMessage(msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or lacks code or msg, ends here and the view is left
            // unchanged.
            e.printStackTrace();
        }
    }
}

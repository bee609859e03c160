/*
 * OkHttp callback for the login request of a CodeVerifyPresenter. It parses the JSON envelope and
 * either passes a LoginInfo built by Gson to the view or shows the network_error text.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements Callback {

    public final CodeVerifyPresenter presenter;

    public LoginCallback(CodeVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read even when the view has detached, in which case the result is then
        // dropped.
        final String result = response.body().string();
        if (!presenter.isViewAttached()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // getInt throws JSONException when code is absent, and that exception is only logged
            // below.
            int code = obj.getInt("code");
            if (code == 200) {
                String data = obj.getString("data");
                LoginInfo info = new Gson().fromJson(data, LoginInfo.class);
                presenter.getView().showLoginInfo(info);
            } else {
                // Any non-200 code shows the generic network_error string rather than the server's
                // msg.
                presenter.getView().showLoginError(presenter.getActivity().getResources().getString(R.string.network_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure shows the same error, but only while the view is attached.
        if (presenter.isViewAttached()) {
            presenter.getView().showLoginError(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }
}

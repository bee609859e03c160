/*
 * Handles a login-info response for a base presenter. Code 200 decodes data into a LoginInfo and
 * shows it. One specific server code only dismisses the loading indicator, and every other code is
 * ignored. A failed call shows the network_error text when the view is attached.
 */
package app.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.LoginInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginInfoCallback implements Callback {
    public final BasePresenter presenter;

    public LoginInfoCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject json = new JSONObject(result);
            // A missing or non-integer code throws; the broad catch below swallows it together
            // with any Gson or view error.
            int code = json.getInt("code");
            if (code == 200) {
                Gson gson = new Gson();
                LoginInfo loginInfo = gson.fromJson(json.getString("data"), LoginInfo.class);
                presenter.getView().showLoginDetails(loginInfo);
            } else if (code == 901300003) {
                // For this code the loading state ends without showing details or any message.
                presenter.getView().dismissLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            // The text comes from the activity's resources, so a null activity here would throw
            // inside the callback.
            presenter.getView().showAccountNotice(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }
}

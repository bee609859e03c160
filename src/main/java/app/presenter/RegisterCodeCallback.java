/*
 * OkHttp callback for a CodeVerifyPresenter's code request. Code 200 shows a fixed confirmation
 * message, any other code shows the server's msg, and a transport failure shows network_error.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCodeCallback implements Callback {

    public final CodeVerifyPresenter presenter;

    public RegisterCodeCallback(CodeVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            // The body is read first, and the result is then dropped if the view has detached.
            if (!presenter.isViewAttached()) {
                return;
            }
            JSONObject obj = new JSONObject(result);
            // A missing code, or a missing msg on the error path, throws JSONException, which is
            // only logged.
            int code = obj.getInt("code");
            if (code == 200) {
                presenter.getView().showLoginMessage("验证码已发送");
            } else {
                String msg = obj.getString("msg");
                presenter.getView().showLoginError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (presenter.isViewAttached()) {
            // The attach check guards the view call here as well.
            presenter.getView().showLoginError(presenter.getActivity().getResources().getString(R.string.network_error));
        }
    }
}

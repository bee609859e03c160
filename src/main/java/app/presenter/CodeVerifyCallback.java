/*
 * Handles the reply to a verification-code login request. A JSON body whose code is 200 reports
 * login success to the presenter's view, any other code shows a fixed wrong-code message, and a
 * network failure shows the network_error string resource.
 */
package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerifyCallback implements okhttp3.Callback {

    public final CodeVerifyPresenter presenter;

    public CodeVerifyCallback(CodeVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String json = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 200) {
                presenter.getView().onLoginSuccess();
            } else {
                presenter.getView().showLoginError("验证码不对哟，再输入一次吧~");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().showLoginError(presenter.getActivity().getResources().getString(R.string.network_error));
    }

}

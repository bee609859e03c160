package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTotalCallback implements l.f_2 {
    public final MySharesPresenter presenter;

    public UserTotalCallback(MySharesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content;
        try {
            content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                presenter.getView().showAccountTime(object.getLong("data"));
            } else {
                presenter.getView().showAccountError(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showAccountError(
                presenter.context.getResources().getString(R.string.network_error));
    }
}

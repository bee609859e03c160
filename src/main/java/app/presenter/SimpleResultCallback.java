package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResultCallback implements l.f_2 {

    public final CompanyStaffPresenter presenter;

    public SimpleResultCallback(CompanyStaffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        try {
            String json = response.h.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("code") == 200) {
                presenter.getView().showEmptyList();
            } else {
                String msg = jsonObject.getString("msg");
                presenter.getView().showListMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showListMessage(presenter.context.getResources().getString(R.string.network_error));
    }

}

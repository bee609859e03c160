package app.presenter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionResponseCallback implements l.f_2 {
    public final StockPresenter presenter;

    public ActionResponseCallback(StockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content;
        try {
            content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.getInt("code") == 200) {
                presenter.getView().showNoMoreComments();
            } else {
                presenter.getView().finishRefreshing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.getView().finishRefreshing();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().finishRefreshing();
    }
}

package app.presenter;

import com.pelvavik.baogu.R;

import java.io.IOException;

import org.json.JSONObject;

public class PublishResponseCallback implements l.f_2 {
    public final AreaPresenter presenter;

    public PublishResponseCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content;
        try {
            content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.has("code") && object.getInt("code") == 200) {
                presenter.getView().showAreaNotice("发布成功");
            } else {
                presenter.getView().showAreaError(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showAreaError(
                presenter.context.getResources().getString(R.string.network_error));
    }
}

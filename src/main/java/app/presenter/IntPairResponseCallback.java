package app.presenter;

import java.io.IOException;

import org.json.JSONObject;

public class IntPairResponseCallback implements l.f_2 {
    public final StockPresenter presenter;
    public final int firstArg;
    public final int secondArg;

    public IntPairResponseCallback(StockPresenter presenter, int firstArg, int secondArg) {
        this.presenter = presenter;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content = response.h.string();
        try {
            JSONObject object = new JSONObject(content);
            if (object.getInt("code") == 200) {
                presenter.getView().showCommentCount(firstArg, secondArg);
            } else {
                presenter.getView().hideLoadingDialog();
            }
        } catch (Exception e) {}
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().hideLoadingDialog();
    }
}

/*
 * Confirms a comment count change. On code 200 the two ints given at construction are passed back
 * unchanged to showCommentCount; otherwise the loading dialog is hidden.
 */
package app.presenter;

import java.io.IOException;

import org.json.JSONObject;

public class IntPairResponseCallback implements okhttp3.Callback {
    public final CommentDetailPresenter presenter;
    public final int firstArg;
    public final int secondArg;

    public IntPairResponseCallback(CommentDetailPresenter presenter, int firstArg, int secondArg) {
        this.presenter = presenter;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Read outside the try, so an IOException here propagates from onResponse instead of
        // hiding the dialog.
        String content = response.body().string();
        try {
            JSONObject object = new JSONObject(content);
            if (object.getInt("code") == 200) {
                presenter.getView().showCommentCount(firstArg, secondArg);
            } else {
                presenter.getView().hideLoadingDialog();
            }
        } catch (Exception e) {
            if (presenter.isViewAttached()) {
                presenter.getView().hideLoadingDialog();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().hideLoadingDialog();
    }
}

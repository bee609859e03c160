/*
 * Ends a comment-detail refresh from an HTTP reply. A JSON "code" of 200 makes the view show that
 * there are no more comments. Any other code, an unparsable body, a missing "code" or a failed
 * call makes the view stop refreshing instead.
 */
package app.presenter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionResponseCallback implements okhttp3.Callback {
    public final CommentDetailPresenter presenter;

    public ActionResponseCallback(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content;
        try {
            content = response.body().string();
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
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().finishRefreshing();
    }
}

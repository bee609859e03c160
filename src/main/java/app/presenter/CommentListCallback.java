/*
 * Loads one page of second-level replies for a first-level comment and updates the view through
 * CommentListPresenter. The comment object is shared state: its current-page value decides whether
 * the parsed list replaces or extends its sub-comments, and that same comment is then handed to
 * the view. A server error shows the server's msg, or network_error as a fallback, as a warning.
 * An unparseable body or a network failure shows an empty state.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBeans;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListCallback implements okhttp3.Callback {

    public final CommentListPresenter presenter;
    public final CommentFirstLevelBean comment;

    public CommentListCallback(CommentListPresenter presenter, CommentFirstLevelBean comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                String data = jsonObject.getString("data");
                CommentSecondLevelBeans bean = new com.google.gson.Gson().fromJson(data, CommentSecondLevelBeans.class);
                // Page 1 starts fresh and any other page appends: for example, 10 replies already
                // held plus 10 received for page 2 gives 20.
                if (comment.getSecondCommentCurrentPage() == 1) {
                    comment.setSubComments(bean.getList());
                } else {
                    comment.getSubComments().addAll(bean.getList());
                }
                presenter.getView().showCommentDeleted(comment);
            } else {
                String msg;
                if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                    msg = jsonObject.getString("msg");
                } else {
                    msg = presenter.context.getResources().getString(R.string.network_error);
                }
                presenter.getView().showCommentWarning(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Here the view is told only if it is still attached, while onFailure below calls it
            // without that check.
            if (presenter.isViewAttached()) {
                presenter.getView().showCommentEmpty(presenter.context.getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        presenter.getView().showCommentEmpty(presenter.context.getResources().getString(R.string.network_error));
    }

}

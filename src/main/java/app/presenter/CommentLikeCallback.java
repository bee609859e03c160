/*
 * Handles the server reply to a thumb action on a first-level comment for a CommentListPresenter.
 * On code 200 it sets the comment's thumb type to 1, adds one to its thumb count and asks the view
 * to redraw the comment. Any other reply shows the server's msg, or the network_error text if
 * there is none, as a tip.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentLikeCallback implements Callback {
    public final CommentListPresenter presenter;
    public final CommentFirstLevelBean comment;

    public CommentLikeCallback(CommentListPresenter presenter, CommentFirstLevelBean comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        presenter.getView().showCommentTip(presenter.context.getResources().getString(R.string.network_error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = response.body().string();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code") && object.getInt("code") == 200) {
                // The comment object is updated in place rather than reloaded, so a comment with 4
                // thumbs shows 5 after a successful reply.
                comment.setThumbType(1);
                comment.setThumbs(comment.getThumbs() + 1);
                this.presenter.getView().showFirstLevelComment(comment);
            } else if (object.has("msg") && !TextUtils.isEmpty(object.getString("msg"))) {
                this.presenter.getView().showCommentTip(object.getString("msg"));
            } else {
                this.presenter.getView().showCommentTip(presenter.context.getResources().getString(R.string.network_error));
            }
        } catch (JSONException e) {
            // An unparseable body is logged without notifying the view.
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server reply to a thumb action on a second-level reply under a first-level comment.
 * On code 200 it updates the matching entry in the parent's sub-comment list and redraws the whole
 * parent through the view. A non-200 reply shows the server's msg or the network_error text, and
 * onFailure makes no view call.
 */
package app.presenter;

import android.text.TextUtils;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyLikeCallback implements Callback {
    public final CommentListPresenter presenter;
    public final CommentFirstLevelBean comment;
    public final CommentSecondLevelBean subComment;

    public CommentReplyLikeCallback(CommentListPresenter presenter, CommentFirstLevelBean comment, CommentSecondLevelBean subComment) {
        this.presenter = presenter;
        this.comment = comment;
        this.subComment = subComment;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = response.body().string();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code") && object.getInt("code") == 200) {
                // The reply is found with indexOf, which uses equals(). A reply no longer in the
                // list (refreshed or removed meanwhile) is left as it is.
                int index = comment.getSubComments().indexOf(subComment);
                if (index != -1) {
                    comment.getSubComments().get(index).setThumbType(1);
                    // The new count comes from the subComment argument, not from the list entry,
                    // so an argument holding 2 thumbs sets the matched entry to 3.
                    comment.getSubComments().get(index).setThumbs(subComment.getThumbs() + 1);
                }
                // The parent is redrawn even when the reply was not found, so the view simply
                // re-shows the current state.
                presenter.getView().showFirstLevelComment(comment);
            } else if (object.has("msg") && !TextUtils.isEmpty(object.getString("msg"))) {
                presenter.getView().showCommentTip(object.getString("msg"));
            } else {
                presenter.getView().showCommentTip(presenter.context.getResources().getString(R.string.network_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

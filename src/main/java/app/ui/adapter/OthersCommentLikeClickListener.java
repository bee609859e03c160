/*
 * Likes another user's comment on tap, through the ProductDetailActivity that the adapter's
 * listener must be, passing comment and player ids as strings.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

public class OthersCommentLikeClickListener implements View.OnClickListener {
    public OthersCommentLikeClickListener(CommentAdapter host, AllCommentRespond comment) {
        this.host = host;
        this.comment = comment;
    }

    public final CommentAdapter host;
    public final AllCommentRespond comment;

    @Override
    public void onClick(View v) {
        // Only an unliked comment (commentLike 0) sends a like; any other value ignores the tap.
        if (comment.getCommentLike() == 0) {
            ((ProductDetailActivity) host.listener).likeComment(String.valueOf(comment.getId()), String.valueOf(comment.getPlayerId()));
        }
    }
}

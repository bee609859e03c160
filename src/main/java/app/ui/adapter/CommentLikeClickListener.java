/*
 * Sends a like for a comment through the hosting ProductDetailActivity, but only when the
 * comment's commentLike is 0.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

public class CommentLikeClickListener implements View.OnClickListener {

    public final CommentAdapter owner;
    public final AllCommentRespond respond;

    public CommentLikeClickListener(CommentAdapter owner, AllCommentRespond respond) {
        this.owner = owner;
        this.respond = respond;
    }

    @Override
    public void onClick(View v) {
        // A nonzero commentLike makes the tap do nothing. owner.listener must be a
        // ProductDetailActivity, or the cast throws.
        if (respond.getCommentLike() == 0) {
            ((ProductDetailActivity) owner.listener)
                    .likeComment(String.valueOf(respond.getId()), String.valueOf(respond.getPlayerId()));
        }
    }
}

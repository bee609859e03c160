/*
 * On a long press of a comment row, opens a delete dialog for that comment inside the
 * ProductDetailActivity that the adapter holds as its listener.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.activity.ProductCommentDeleteDialog;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

public class CommentLongClickListener implements View.OnLongClickListener {
    public CommentLongClickListener(CommentAdapter host, AllCommentRespond comment) {
        this.host = host;
        this.comment = comment;
    }

    public final CommentAdapter host;
    public final AllCommentRespond comment;

    @Override
    public boolean onLongClick(View v) {
        // The id goes through its text form to an int, so parseInt throws NumberFormatException if
        // that text is not an int.
        int commentId = Integer.parseInt(String.valueOf(comment.getId()));
        ProductDetailActivity activity = (ProductDetailActivity) host.listener;
        new ProductCommentDeleteDialog(activity, activity, commentId).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

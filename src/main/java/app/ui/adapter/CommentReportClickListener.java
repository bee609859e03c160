package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductCommentDeleteDialog;
import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

/**
 * Opens the delete dialog for this comment. The id is parsed as an int, so it must fit in int range.
 */
public class CommentReportClickListener implements View.OnClickListener {

    public final CommentAdapter owner;
    public final AllCommentRespond respond;

    public CommentReportClickListener(CommentAdapter owner, AllCommentRespond respond) {
        this.owner = owner;
        this.respond = respond;
    }

    @Override
    public void onClick(View v) {
        // Tap version of CommentLongClickListener.
        ProductDetailActivity activity = (ProductDetailActivity) owner.listener;
        new ProductCommentDeleteDialog(activity, activity, Integer.parseInt(String.valueOf(respond.getId()))).show();
    }
}

/*
 * Hands the tapped comment to the adapter's listener, which must be a non-null
 * ProductDetailActivity, so it can open that comment's detail view.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

public class CommentSelectClickListener implements View.OnClickListener {
    public CommentSelectClickListener(CommentAdapter host, AllCommentRespond comment) {
        this.host = host;
        this.comment = comment;
    }

    public final CommentAdapter host;
    public final AllCommentRespond comment;

    @Override
    public void onClick(View v) {
        ((ProductDetailActivity) host.listener).openCommentDetail(comment);
    }
}

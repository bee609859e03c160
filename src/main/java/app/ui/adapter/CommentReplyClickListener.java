package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;

/**
 * Opens this comment's detail page, where replies are written. owner.listener must be a
 * ProductDetailActivity, or the cast throws.
 */
public class CommentReplyClickListener implements View.OnClickListener {

    public final CommentAdapter owner;
    public final AllCommentRespond respond;

    public CommentReplyClickListener(CommentAdapter owner, AllCommentRespond respond) {
        this.owner = owner;
        this.respond = respond;
    }

    @Override
    public void onClick(View v) {
        ((ProductDetailActivity) owner.listener).openCommentDetail(respond);
    }
}

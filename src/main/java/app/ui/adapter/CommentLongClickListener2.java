package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.activity.CommentDetailActivity;
import com.pelvavik.baogu.activity.CommentDetailActivity$8;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.respondBeans.CommentReplyList;

public class CommentLongClickListener2 implements View.OnLongClickListener {

    public final CommentDetailAdapt adapter;
    public final CommentReplyList reply;

    public CommentLongClickListener2(CommentDetailAdapt adapter, CommentReplyList reply) {

        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public boolean onLongClick(View v) {

        CommentDetailActivity activity = (CommentDetailActivity) adapter.clickListener;
        // Opens the same options dialog as CommentOptionsClickListener, passing both the reply id
        // and its comment-reply id.
        new CommentDetailActivity$8(activity, activity, reply.getId(), reply.getCommentReplyId()).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

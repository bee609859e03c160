package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CommentSecondLevelAdapter;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

/**
 * Forwards a tap on a second-level comment to onCommentClick. With no listener set, the tap does nothing.
 */
public class CommentSecondLevelClickListener implements View.OnClickListener {
    public final CommentSecondLevelAdapter adapter;
    public final CommentSecondLevelBean comment;

    public CommentSecondLevelClickListener(CommentSecondLevelAdapter adapter, CommentSecondLevelBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Throws if the listener is not a CommentSecondLevelLikeListener.
        if (adapter.listener != null) {
            ((CommentSecondLevelLikeListener) adapter.listener).onCommentClick(comment);
        }
    }

}

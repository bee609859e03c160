package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.adapter.CommentSecondLevelAdapter;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;

/**
 * Forwards a tap to onCommentClick, the same as CommentSecondLevelClickListener. It does nothing without
 * a listener.
 */
public class CommentSecondLevelTapListener implements View.OnClickListener {
    public final CommentSecondLevelAdapter adapter;
    public final CommentSecondLevelBean comment;

    public CommentSecondLevelTapListener(CommentSecondLevelAdapter adapter, CommentSecondLevelBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Throws if the listener is not a CommentSecondLevelLikeListener.
        if (adapter.listener != null) {
            ((CommentSecondLevelLikeListener) adapter.listener).onCommentClick(comment);
        }
    }
}

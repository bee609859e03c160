/*
 * Handles a tap on reply under a second-level comment. It walks from the second-level adapter's
 * listener to its first-level listener and the detail activity, and records both comments as the
 * reply target. It then opens the keyboard and prefills the input with the member's name.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelvavik.baogu.adapter.CommentSecondLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CommentSecondLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

public class CommentSecondLevelReplyClickListener implements View.OnClickListener {
    public final CommentSecondLevelAdapter adapter;
    public final CommentSecondLevelBean comment;

    public CommentSecondLevelReplyClickListener(CommentSecondLevelAdapter adapter, CommentSecondLevelBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless both adapter listeners are set.
        if (adapter.listener != null) {
            // Assumes this listener is a CommentSecondLevelLikeListener, and that the first-level
            // listener is the CommentDetailActivity. Any other type throws ClassCastException.
            CommentSecondLevelLikeListener listener = (CommentSecondLevelLikeListener) adapter.listener;
            if (listener.adapter.listener != null) {
                CommentFirstLevelBean firstLevelComment = listener.bean;
                CommentDetailActivity activity = (CommentDetailActivity) listener.adapter.listener;
                // The activity keeps both the first-level and the second-level comment, so the
                // reply carries the whole thread position.
                activity.replyToFirstLevel = firstLevelComment;
                activity.replyToSecondLevel = comment;
                // toggle the soft keyboard and prefill the input with "@name "
                ((InputMethodManager) activity.commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activity.commentEdit.setText("");
                activity.commentEdit.setText("@" + comment.getMemberName() + " ");
                // The field is made focusable, also in touch mode, before requestFocus, which
                // otherwise would not take focus on a touch screen.
                activity.commentEdit.setFocusable(true);
                activity.commentEdit.setFocusableInTouchMode(true);
                activity.commentEdit.requestFocus();
                // The reply mode is set last, after both targets and the text are in place.
                activity.replyMode = 2;
            }
        }
    }
}

/*
 * Switches the comment screen into reply mode for a tapped first-level comment. It records the
 * target comment on the CommentDetailActivity, toggles the soft keyboard, prefills the input with
 * a mention of the author, focuses the input and sets replyMode to 1.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelvavik.baogu.adapter.CommentFirstLevelAdapter;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.new_activity.CommentDetailActivity;

public class ReplyToCommentClickListener implements View.OnClickListener {
    public ReplyToCommentClickListener(CommentFirstLevelAdapter adapter, CommentFirstLevelBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public final CommentFirstLevelAdapter adapter;
    public final CommentFirstLevelBean bean;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            CommentDetailActivity activity = (CommentDetailActivity) adapter.listener;
            activity.replyToFirstLevel = bean;
            InputMethodManager imm = (InputMethodManager) activity.commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing first and then setting the mention means a member name X yields exactly "@X
            // ", with the trailing space separating the mention from the reply text.
            activity.commentEdit.setText("");
            activity.commentEdit.setText(new StringBuilder("@").append(bean.getMemberName()).append(" ").toString());
            // The focusable flags are set before requestFocus because an unfocusable view ignores
            // a focus request.
            activity.commentEdit.setFocusable(true);
            activity.commentEdit.setFocusableInTouchMode(true);
            activity.commentEdit.requestFocus();
            activity.replyMode = 1;
        }
    }
}

/*
 * Keeps the reply send button in step with the input. After each edit, non-empty text enables the
 * button and sets one color, and empty text disables it and sets the other. Length is not trimmed,
 * so spaces alone enable sending.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CommentReplyActivity;

public class ReplyTextWatcher implements TextWatcher {

    public final CommentReplyActivity activity;

    public ReplyTextWatcher(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(s.length() > 0);
        activity.sendButton.setBackgroundColor(s.length() > 0 ? activity.getResources().getColor(R.color.colorFEDE60)
                : activity.getResources().getColor(R.color.colorFFFFF7E5));
    }
}

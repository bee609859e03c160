/*
 * Swaps the chat send and picture buttons as the input text changes, so exactly one of the two is
 * visible after the first change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelvavik.baogu.new_activity.ChatActivity;

public class ChatInputTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public ChatInputTextWatcher(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Non-empty text shows send and hides picture; clearing the text to zero characters
        // reverses it.
        if (charSequence.length() > 0) {
            this.activity.sendButton.setVisibility(View.VISIBLE);
            this.activity.pictureButton.setVisibility(View.GONE);
        } else {
            this.activity.sendButton.setVisibility(View.GONE);
            this.activity.pictureButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

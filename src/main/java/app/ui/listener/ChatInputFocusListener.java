/*
 * When the chat input gains focus, unchecks the emotion checkbox and asks KeyboardAdjuster to show
 * the keyboard for the input; losing focus does nothing.
 */
package app.ui.listener;

import android.view.View;

import app.common.KeyboardAdjuster;
import com.pelvavik.baogu.new_activity.ChatActivity;

public class ChatInputFocusListener implements View.OnFocusChangeListener {

    public final ChatActivity activity;

    public ChatInputFocusListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            this.activity.emotionCheckBox.setChecked(false);
            KeyboardAdjuster.toggleKeyboardForView(this.activity.getApplicationContext(), this.activity.inputEdit, true);
        }
    }
}

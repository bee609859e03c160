/*
 * Keyboard-height listener bound to a ChatActivity; it only stores the activity reference it is
 * given.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.ChatActivity;

import app.common.KeyboardHeightWatcher;

public class ChatActivityListener implements KeyboardHeightWatcher.KeyboardListener {

    public final ChatActivity activity;

    public ChatActivityListener(ChatActivity activity) {
        this.activity = activity;
    }
}

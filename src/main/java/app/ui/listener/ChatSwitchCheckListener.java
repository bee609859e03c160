/*
 * Toggles the emotion panel from the emotion checkbox: the keyboard for the input is always hidden
 * first, then a single fragment transaction adds, shows or hides the ChatEmotionsFragment inside
 * fl_content.
 */
package app.ui.listener;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.new_activity.ChatActivity;

import app.common.KeyboardAdjuster;
import app.message.ui.ChatEmotionsFragment;
import androidx.fragment.app.FragmentTransaction;

public class ChatSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChatActivity activity;

    public ChatSwitchCheckListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        KeyboardAdjuster.toggleKeyboardForView(this.activity.getApplicationContext(), this.activity.inputEdit, false);

        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        if (b) {
            // The fragment is created lazily on the first check, given an empty argument bundle
            // and the activity as its listener, and kept on the activity so later checks only show
            // it again.
            if (this.activity.emotionsFragment == null) {
                this.activity.emotionsFragment = new ChatEmotionsFragment();
                Bundle bundle = new Bundle();
                this.activity.emotionsFragment.setArguments(bundle);
                this.activity.emotionsFragment.listener = this.activity;
                transaction.add(R.id.fl_content, this.activity.emotionsFragment);
            } else {
                transaction.show(this.activity.emotionsFragment);
            }
        } else {
            transaction.hide(this.activity.emotionsFragment);
        }
        transaction.commit();
    }
}

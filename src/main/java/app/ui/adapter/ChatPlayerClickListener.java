/*
 * Opens ChatActivity for the player bound to a chat list row, passing the player's number as the
 * playerId extra and using the list adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.ChatActivity;

import app.db.chat.Player;

public class ChatPlayerClickListener implements View.OnClickListener {
    public final ChatListAdapter listAdapter;
    public final Player player;

    public ChatPlayerClickListener(ChatListAdapter adapter, Player player) {
        this.listAdapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listAdapter.context, ChatActivity.class);
        intent.putExtra("playerId", player.playerNo);
        // No task flag is set here, unlike the chat picture listeners.
        listAdapter.context.startActivity(intent);
    }
}

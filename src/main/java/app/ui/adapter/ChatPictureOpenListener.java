/*
 * Sends the chat record's image path, width and height to BrowseImageActivity as a single-picture
 * gallery. It builds the same request as ChatPictureClickListener, reading the record only when
 * the view is tapped.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.BrowseImageActivity;
import com.pelvavik.baogu.adapter.ChatAdapt;

import app.db.chat.PlayerChatInfo;

public class ChatPictureOpenListener implements View.OnClickListener {
    public final ChatAdapt adapter;
    public final PlayerChatInfo chatInfo;

    public ChatPictureOpenListener(ChatAdapt adapter, PlayerChatInfo chatInfo) {
        this.adapter = adapter;
        this.chatInfo = chatInfo;
    }

    @Override
    public void onClick(View v) {
        String[] imageUrl = new String[]{chatInfo.imagePath};
        Intent intent = new Intent(adapter.context, BrowseImageActivity.class);
        // Starting index 0 is the only valid index, because each array below holds one element.
        intent.putExtra("position", 0);
        intent.putExtra("picArr", imageUrl);
        intent.putExtra("widthArr", new String[]{String.valueOf(chatInfo.width)});

        intent.putExtra("heightArr", new String[]{String.valueOf(chatInfo.height)});
        // NEW_TASK lets the launch work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}

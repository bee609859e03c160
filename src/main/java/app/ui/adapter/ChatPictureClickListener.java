/*
 * Opens the tapped chat picture in BrowseImageActivity as a one-picture gallery. The adapter
 * supplies the context. The chat record's image path, width and height are read at tap time and
 * sent as parallel single-element arrays.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.BrowseImageActivity;
import com.pelvavik.baogu.adapter.ChatAdapt;

import app.db.chat.PlayerChatInfo;

public class ChatPictureClickListener implements View.OnClickListener {
    public final ChatAdapt adapter;
    public final PlayerChatInfo chatInfo;

    public ChatPictureClickListener(ChatAdapt adapter, PlayerChatInfo chatInfo) {
        this.adapter = adapter;
        this.chatInfo = chatInfo;
    }

    @Override
    public void onClick(View v) {
        //启动Activity前，将图片地址传递到浏览大图Activity当中，并展示出来
        String[] imageUrl = new String[]{chatInfo.imagePath};
        Intent intent = new Intent(adapter.context, BrowseImageActivity.class);
        // Index 0 picks the only entry in the arrays below.
        intent.putExtra("position", 0);
        intent.putExtra("picArr", imageUrl);
        // Sizes travel as strings at the same index as their picArr entry, so a width of 720 is
        // sent as "720".
        intent.putExtra("widthArr", new String[]{String.valueOf(chatInfo.width)});

        intent.putExtra("heightArr", new String[]{String.valueOf(chatInfo.height)});
        // NEW_TASK lets startActivity run from adapter.context even when that context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}

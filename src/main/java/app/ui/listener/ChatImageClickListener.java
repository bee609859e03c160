/*
 * Handles taps on child views of chat message rows: the row's message content is parsed as JSON
 * into a SendMessageBean, and a tap on the image view opens ImageDisplayActivity with a path to
 * show. The path is the bean's content unchanged when it lies under the external storage root, and
 * otherwise the content appended to a fixed CDN base.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.image.activity.ImageDisplayActivity;
import com.pelvavik.baogu.new_activity.ChatActivity;

import com.google.gson.Gson;

public class ChatImageClickListener implements OnItemChildClickListener {

    public final ChatActivity activity;

    public ChatImageClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        ChatMessageInfo chatMessageInfo = this.activity.adapter.getItem(i);
        if (chatMessageInfo == null) {
            return;
        }

        Gson gsonParser = new Gson();
        // Parsing runs for every child click, before the view id is checked, so taps on other
        // child views also pay for it.
        SendMessageBean sendMessageBean = gsonParser.fromJson(chatMessageInfo.getContent(), SendMessageBean.class);

        if (view.getId() == R.id.sdv_image) {
            Intent intent = new Intent(this.activity.getApplicationContext(), ImageDisplayActivity.class);
            String content = sendMessageBean.getContent();
            // 本地图片直接显示，否则拼接 CDN 地址
            if (TextUtils.isEmpty(sendMessageBean.getContent()) || !content.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                // Taken when the content is empty or does not start with the external storage
                // root; e.g. "a/b.jpg" becomes the base followed by "a/b.jpg", while a path under
                // the storage root is passed through unchanged.
                content = "http://cdn.media.example/" + sendMessageBean.getContent();
            }

            intent.putExtra("extra_result_selection_path", content);
            this.activity.startActivity(intent, null);
        }
    }
}

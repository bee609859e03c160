/*
 * Feeds OSS upload progress for one chat message into the chat list. On the UI thread it finds the
 * entries whose id equals the upload id, sets their progress and refreshes the adapter.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.ChatActivity;
import com.pelvavik.baogu.adapter.ChatAdapt;

import app.db.chat.PlayerChatInfo;
import app.oss.OssUploader;

/**
 * @description: OSS上传进度监听
 */

public class UploadProgressListener implements OssUploader.ProgressListener {

  public final ChatActivity activity;
  public final Long uploadId;

  public UploadProgressListener(ChatActivity activity, Long uploadId) {
    this.activity = activity;
    this.uploadId = uploadId;
  }

  @Override
  public void onProgress(int progress) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        int key = -1;
        ChatAdapt chatAdapter = activity.chatAdapter;
        Long id = uploadId;

        for (PlayerChatInfo chatInfo : (java.util.List<PlayerChatInfo>) chatAdapter.getData()) {
          // The Long ids are compared with equals, since == on boxed values compares references.
          if (chatInfo.id.equals(id)) {
            key = chatAdapter.getData().indexOf(chatInfo);
            chatInfo.setProcess(progress);
          }
        }
        // key stays -1 when no entry matches, and in that case the adapter is not refreshed.
        if (key != -1) {
          chatAdapter.notifyDataSetChanged();
        }
      }
    });
  }
}

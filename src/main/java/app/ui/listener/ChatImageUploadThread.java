/*
 * Uploads a chat image on a background thread. Once the upload reports completion, it sends an
 * image message that points to the uploaded path and writes that message as JSON over the stored
 * local row. The remote path comes from CommonUtils.buildChatImagePath applied to the local file
 * path in the message content. The progress listener is attached before upload starts, and each
 * report is handed to the UI thread before it is checked.
 */
package app.ui.listener;

import com.google.gson.Gson;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.new_activity.ChatActivity;

import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import app.oss.OssUploader;
import app.util.CommonUtils;

public class ChatImageUploadThread extends Thread {
    public final ChatActivity chatActivity;
    public final SendMessageBean message;
    public final String messageId;

    public ChatImageUploadThread(ChatActivity chatActivity, SendMessageBean message, String messageId) {
        this.chatActivity = chatActivity;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        OssUploader uploader = new OssUploader(chatActivity.getApplicationContext());
        // The incoming message carries the local file path in its content; its width and height
        // are copied onto the new message later.
        final String imagePath = this.message.getContent();
        final String content = CommonUtils.buildChatImagePath(imagePath);
        uploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(final int progress) {
                chatActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 100 marks a finished upload
                        if (progress == 100) {
                            // A fresh bean is built, so the original message keeps its local path.
                            SendMessageBean message = new SendMessageBean();
                            message.setType("image");
                            message.setContent(content);
                            message.setWidth(ChatImageUploadThread.this.message.getWidth());
                            message.setHeight(ChatImageUploadThread.this.message.getHeight());

                            chatActivity.sendMessage(message);

                            ChatMessageDao.getInstance();
                            String json = new Gson().toJson(message);
                            try {
                                // Replaces the content of the row whose id is messageId with the
                                // JSON of the sent message. A failure is only logged, and
                                // closeDatabase sits in finally so that it runs whether or not the
                                // update throws.
                                DatabaseManager.getInstance().openDatabase()
                                        .execSQL("update chat_message_info set content = ? where id = ?",
                                                new String[]{json, ChatImageUploadThread.this.messageId});
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                DatabaseManager.getInstance().closeDatabase();
                            }
                        }
                    }
                });
            }
        };
        // upload takes the remote path first and the local path second.
        uploader.upload(content, imagePath);
    }

}

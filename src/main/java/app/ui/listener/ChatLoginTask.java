/*
 * Runnable that logs the current user into the shared chat connection and reports the result to
 * ChatActivity's message handler: code 200 on success, 404 on any exception.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.ChatActivity;
import com.pelvavik.baogu.utils.MyApplication;

import org.jivesoftware.smack.AbstractXMPPConnection;

import app.chat.ChatConnection;

public class ChatLoginTask implements Runnable {

    public final ChatActivity activity;

    public ChatLoginTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbstractXMPPConnection connection = ChatConnection.getConnection();
        try {
            // Connects first only when needed, since login needs an open connection; a failed
            // connect lands in the catch and reports 404.
            if (!connection.isConnected()) {
                connection.connect();
            }
            connection.login(MyApplication.imageCacheName, "123456");
            activity.messageHandler.sendEmptyMessage(200);
        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.sendEmptyMessage(404);
        }
    }
}

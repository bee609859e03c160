/*
 * A Runnable that gets the shared XMPP connection from ChatConnection, connects it if needed and
 * logs in. Any failure is printed and reported to MyMessageActivity as message 1 on its
 * messageHandler.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.MyMessageActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.chat.ChatConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;

public class MessageLoginTask implements Runnable {

    public final MyMessageActivity activity;

    public MessageLoginTask(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbstractXMPPConnection connection = ChatConnection.getConnection();
        try {
            // The connection is opened only when it is not already connected, so a rerun reuses a
            // live connection.
            if(!connection.isConnected()){
                connection.connect();
            }
            // Smack's connect and login block, so this task belongs on a background thread.
            connection.login(MyApplication.imageCacheName, "123456");
        } catch (Exception e) {
            e.printStackTrace();
            // Message 1 is the only signal this task sends; a successful login sends nothing.
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}

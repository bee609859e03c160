/*
 * Background thread that tries to create a chat account for the current user. It opens the shared
 * connection, registers the account through Smack's AccountManager, then drops the connection
 * instance. If the connection was already open, it does nothing. The MainActivity argument is not
 * stored.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.MainActivity;
import com.pelvavik.baogu.utils.MyApplication;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.iqregister.AccountManager;

import app.chat.ChatConnection;

public class ChatRegisterThread extends Thread {

    public ChatRegisterThread(MainActivity activity) {
    }

    @Override
    public void run() {
        try {
            AbstractXMPPConnection connection = ChatConnection.getConnection();
            if (!connection.isConnected()) {
                connection.connect();
                String username = MyApplication.imageCacheName;
                String password = "123456";
                // Server errors and lost-connection errors from registration are caught inside, so
                // dropInstance below still runs. Any other exception skips it and reaches the
                // outer catch.
                if (ChatConnection.instance.isConnected()) {
                    try {
                        AccountManager accountManager = AccountManager.getInstance(ChatConnection.instance);
                        accountManager.createAccount(username, password);
                    } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
                        e.getMessage();
                    }
                }
                ChatConnection.dropInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Keeps one process-wide XMPP TCP connection alive and reconnects it by replacement. getConnection
 * lazily builds the shared instance with TLS required and no initial presence, and that instance
 * listens to its own lifecycle events. After login, authenticated starts ping monitoring, stores
 * offline chat messages in the local database, sends available presence and then notifies
 * readyListener. When the connection closes, fails with an error or misses a ping, the current
 * instance is shut down and dropped, and a fresh one is created, connected and logged in. Creating
 * and dropping the shared instance both synchronize on the class.
 */
package app.chat;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.DateUtils;
import app.net.BackendAddress;
import app.database.ChatMessageDao;
import org.jivesoftware.smackx.ping.PingManager;
import app.database.DatabaseManager;
import app.database.XmppParseHandler;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.offline.OfflineMessageManager;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ChatConnection extends XMPPTCPConnection implements ConnectionListener, PingFailedListener {
    /**
     * Shared instance, set in getConnection and cleared by dropInstance; volatile so a thread
     * reading the field without the class lock sees the latest assignment.
     */
    public static volatile ChatConnection instance;
    /**
     * Notified only after the offline backlog has been handled; when it is null, nobody is
     * notified.
     */
    public OnReadyListener readyListener;

    /**
     * Registering itself as the connection listener is what makes the lifecycle callbacks below
     * fire for this instance.
     */
    public ChatConnection(XMPPTCPConnectionConfiguration config) {
        super(config);
        addConnectionListener(this);
    }

    /**
     * Builds a new instance only when none exists, and the new instance is not connected yet, so
     * callers must connect and log in themselves, as connectionClosed does.
     */
    public static synchronized ChatConnection getConnection() {
        if (instance == null) {
            XMPPTCPConnectionConfiguration.Builder builder1 = XMPPTCPConnectionConfiguration.builder();
            //设置连接超时的最大时间
            builder1.setConnectTimeout(10000);

            //要求使用TLS加密连接
            builder1.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            //禁用连接后的presence状态
            builder1.setSendPresence(false);
            builder1.setResource("Android");
            //设置openfire主机服务名
            builder1.setServiceName("openfire.chat.example");
            //设置连接的主机
            builder1.setHost("openfire.chat.example");
            //设置连接的主机端口号
            builder1.setPort(5222);
            // Runs after the fixed host settings above, so any value it sets on the builder takes
            // precedence over them.
            BackendAddress.chat(builder1);
            //设置是否启用调试
            builder1.setDebuggerEnabled(false);
            instance = new ChatConnection(builder1.build());
            // Reply timeout in milliseconds, matching the 10-second connect timeout.
            instance.setPacketReplyTimeout(10000);
        }
        return instance;
    }

    /**
     * The field is cleared even when it was already null, so the next getConnection call always
     * builds a new connection.
     */
    public static synchronized void dropInstance() {
        if (instance != null) {
            instance.instantShutdown();
        }
        instance = null;
    }

    /**
     * Drops the shared instance only when it is still the given connection, so a late close event
     * from an old connection can't tear down a replacement. Checking and dropping under one lock
     * keeps another thread from swapping the instance in between.
     */
    private static synchronized boolean dropIfCurrent(ChatConnection connection) {
        if (instance != connection) {
            return false;
        }
        dropInstance();
        return true;
    }

    @Override
    public void connected(XMPPConnection xmppConnection) {

    }

    /**
     * Any exception, including one thrown out of the offline-message load, is printed and
     * swallowed; readyListener is then skipped, but the connection stays up.
     */
    @Override
    public void authenticated(XMPPConnection xmppConnection, boolean b) {
        try {
            // Interval in seconds, applied to ping managers created after this call, such as the
            // one getInstanceFor may create on the next line.
            PingManager.setDefaultPingInterval(10);
            // 为该连接取得（或创建）监听对象并注册自身
            PingManager.getInstanceFor(xmppConnection).registerPingFailedListener(this);
            // Must finish before onReady, because it stores the offline backlog and sends
            // available presence.
            loadOfflineMessages();
            if (readyListener != null) {
                readyListener.onReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnects by replacing the whole connection object instead of reusing this one. It returns
     * at once if this instance is no longer the shared one, which keeps duplicate or late close
     * events from creating extra connections. Failures in connect or login are only printed, and
     * the new instance stays in place for the next getConnection caller.
     */
    @Override
    public void connectionClosed() {
        if (!dropIfCurrent(this)) {
            return;
        }
        try {
            // Builds a fresh instance, because dropIfCurrent has just cleared the field.
            ChatConnection connection = getConnection();
            connection.connect();
            connection.login(MyApplication.imageCacheName, "123456");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled exactly like a normal close: the instance is replaced and logged in again.
     */
    @Override
    public void connectionClosedOnError(Exception e) {
        connectionClosed();
    }

    @Override
    public void reconnectingIn(int i) {

    }

    @Override
    public void reconnectionSuccessful() {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }

    /**
     * A failed server ping also counts as a lost connection and triggers the same replacement.
     */
    @Override
    public void pingFailed() {
        connectionClosed();
    }

    /**
     * Fetches offline messages, groups the chat-type ones by thread id, and stores each group in
     * chat_message_info inside one transaction. Only when storing succeeds does it delete the
     * messages on the server; after that it sends available presence. Checked exceptions from XML
     * parsing or the network leave through sneakyThrow unchanged.
     */
    public static void loadOfflineMessages() throws IOException, ParserConfigurationException, SAXException {
        try {
            ChatConnection connection = getConnection();
            OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
            offlineMessageManager.getMessageCount();
            List<Message> messages = offlineMessageManager.getMessages();
            ArrayMap<String, List<ChatMessageInfo>> chatMessageAll = new ArrayMap<>();
            if (messages != null) {
                for (Message message : messages) {
                    String msg = "收到离线消息：" +
                            "type: " + message.getType() + ","+
                            "id:" + message.getThread() + ","+
                            "Received from 【" + message.getFrom() + "】 " +
                            "message: " + message.getBody();
                    // Only chat-type messages are stored; messages of other types are skipped
                    // here.
                    if (message.getType() == Message.Type.chat) {
                        if (chatMessageAll.get(message.getThread()) == null) {
                            List<ChatMessageInfo> chatMessageInfoList = new ArrayList<>();
                            chatMessageAll.put(message.getThread(), chatMessageInfoList);
                        }
                        String date = null;
                        // When present, this extension supplies the message date; without it, the
                        // message gets the current local time.
                        Element offline = message.getExtension("offline", "http://jabber.org/protocol/offline");
                        if (offline != null) {
                            // 解析离线扩展中的时间戳
                            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                            SAXParser parser = parserFactory.newSAXParser();
                            // The extension is serialized back to XML text and parsed again with
                            // SAX, and the handler collects the node value used as the date.
                            InputSource msg1 = new InputSource(new StringReader(offline.toXML().toString()));
                            XmppParseHandler parseHandler = new XmppParseHandler();
                            parser.parse(msg1, parseHandler);
                            date = parseHandler.nodeValue;
                        }
                        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
                        chatMessageInfo.setId(message.getThread());
                        // Keeps only the part before '@', so "user1@host/Android" becomes "user1".
                        chatMessageInfo.setMsgFrom(message.getFrom().split("@")[0]);
                        chatMessageInfo.setMsgTo(message.getTo().split("@")[0]);
                        chatMessageInfo.setContent(message.getBody());
                        chatMessageInfo.setIsRead(0);
                        if (TextUtils.isEmpty(date)) {
                            chatMessageInfo.setCreateDate(DateUtils.formatDate(new Date(), "yyyy/MM/dd HH:mm:ss"));
                        } else {
                            try {
                                // A trailing Z becomes " UTC", which the Z pattern letter accepts
                                // when parsing. Text that doesn't match the pattern lands in the
                                // catch, where the date is stored as an empty string rather than
                                // the current time.
                                date = date.replace("Z", " UTC");
                                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
                                Date gpsUTCDate = utcFormat.parse(date);
                                SimpleDateFormat localFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                                // Reformats into the device's default zone, using the same pattern
                                // as messages that have no timestamp.
                                date = gpsUTCDate != null ? localFormat.format(gpsUTCDate) : "";
                            } catch (ParseException e) {
                                e.printStackTrace();
                                date = "";
                            }
                            chatMessageInfo.setCreateDate(date);
                        }
                        // Appends to the list created above for this thread, keeping the order in
                        // which getMessages returned the messages.
                        chatMessageAll.get(message.getThread()).add(chatMessageInfo);
                    }
                }
            }
            // Throws NullPointerException before anything is written if the DAO singleton is
            // missing; the outer catch rethrows it.
            Objects.requireNonNull(ChatMessageDao.getInstance());
            SQLiteDatabase database = null;
            boolean stored = false;
            try {
                database = DatabaseManager.getInstance().openDatabase();
                database.beginTransaction();
                // One transaction covers all threads. If an exception occurs before
                // setTransactionSuccessful, the transaction is never marked successful, so
                // endTransaction rolls back what was written inside it.
                for (int i=0; i < chatMessageAll.size(); i++) {
                    String id = chatMessageAll.keyAt(i);
                    // Clearing the rows with this thread id first means a repeated load replaces
                    // that thread's stored messages instead of duplicating them.
                    database.execSQL("delete from chat_message_info where id=?", new String[]{id});
                    List<ChatMessageInfo> chatMessageInfoList = chatMessageAll.get(id);
                    if (chatMessageInfoList != null) {
                        DatabaseManager.getInstance().replaceAll(chatMessageInfoList, ChatMessageInfo.class, false, null);
                    }
                }
                database.setTransactionSuccessful();
                stored = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction runs only when openDatabase succeeded; closeDatabase runs in
                // either case.
                if (database != null) {
                    database.endTransaction();
                }
                DatabaseManager.getInstance().closeDatabase();
            }
            // Runs only after the local write succeeded; otherwise the messages stay on the
            // server for the next login.
            if (stored) {
                // With no arguments, deleteMessages removes every offline message on the server,
                // including the non-chat ones skipped above.
                offlineMessageManager.deleteMessages();
            }
            // 设置在线状态
            connection.sendPacket(new Presence(Presence.Type.available));
        } catch (Throwable t) {
            // Catches everything, checked or not, and rethrows it unchanged.
            throw sneakyThrow(t);
        }
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }


    /**
     * Fired from authenticated once offline messages have been stored and presence sent.
     */
    public interface OnReadyListener {
        void onReady();
    }

}

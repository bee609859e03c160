package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.new_activity.ChatActivity;
import com.pelvavik.baogu.utils.MyApplication;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.database.ChatDatabaseHelper;
import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import app.ui.listener.ChatRegisterThread;
import start.BackendRule;
import start.ChatServerRule;
import start.Player;
import start.Screens;

import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J25: the chat screen as a profile's chat button opens it, against a real XMPP server (prosody): the player's account
 * registered as MainActivity does, messages sent to and received from a friend's client, kept in the player's chat
 * store and shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ChatServerRule server = new ChatServerRule();

    private Activity any;
    private LoginInfo friend;

    private ChatActivity open() throws Exception {
        any = Robolectric.buildActivity(Activity.class).setup().get();
        friend = Player.logIn(backend, any, "13800138025");
        Player.logIn(backend, any, "13800138026");
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(any, MyApplication.imageCacheName)); // the chat store, as MainActivity opens it
        Thread register = new ChatRegisterThread(null); // as MainActivity starts it
        register.start();
        register.join(20_000);
        return reopen();
    }

    private ChatActivity reopen() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(any, ChatActivity.class).putExtra("friend_jid", friend.getId()))
                .setup().get();
        Made.waitShown(chat.titleView, friend.getNickName());
        assertTrue("not logged in to chat", Screens.runUntil(() -> chat.chat != null, 15_000));
        return chat;
    }

    @Test
    public void messagesGoBothWaysAndAreKeptAndShownAgain() throws Exception {
        ChatActivity chat = open();
        assertEquals("+关注", chat.followText.getText().toString());
        // the friend's own client, registered in-band too, at the domain the app addresses partners at
        XMPPTCPConnection other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setServiceName("chat.example")
                .setHost("127.0.0.1").setPort(server.port).build());
        other.connect();
        AccountManager.getInstance(other).createAccount(friend.getId(), "123456");
        other.login(friend.getId(), "123456");
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        ChatManager.getInstanceFor(other).addChatListener((session, local) -> session.addMessageListener((c, m) -> got.add(m.getBody())));

        chat.inputEdit.setText("你好");
        chat.sendButton.performClick();
        assertEquals("{\"content\":\"你好\",\"height\":0,\"type\":\"txt\",\"width\":0}", got.poll(10, TimeUnit.SECONDS));
        assertEquals("", chat.inputEdit.getText().toString());
        // to the app's session: prosody has no offline retrieval (XEP-0013), so the app never says it is available
        ChatManager.getInstanceFor(other).createChat(MyApplication.imageCacheName + "@openfire.chat.example/Android")
                .sendMessage("{\"type\":\"txt\",\"content\":\"你好呀\"}");
        assertTrue(Screens.runUntil(() -> chat.adapter.getData().size() == 2, 10_000));
        other.disconnect();

        ChatActivity again = reopen();
        List<ChatMessageInfo> shown = again.adapter.getData();
        assertEquals(2, shown.size());
        assertEquals(MyApplication.imageCacheName, shown.get(0).getMsgFrom());
        assertEquals(0, shown.get(0).getItemType()); // mine, on the right
        assertEquals(friend.getId(), shown.get(1).getMsgFrom());
        assertEquals(1, shown.get(1).getItemType()); // the friend's, on the left
        Made.waitShown(again.messageList, "你好呀");
    }

    /** Only this partner's messages, the newest page in time order; a time label where 5 minutes or more passed. */
    @Test
    public void storePagesAndLabelsTheTimes() throws Exception {
        open();
        String me = MyApplication.imageCacheName, other = friend.getId();
        ChatMessageDao dao = ChatMessageDao.getInstance();
        String day = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        String[][] rows = {{"a", me, other, "00:00:01"}, {"b", other, me, "00:02:00"}, {"c", me, other, "00:09:00"}, {"d", me, "9", "00:10:00"}};
        for (String[] r : rows) {
            ChatMessageInfo m = new ChatMessageInfo();
            m.setId(r[0]);
            m.setMsgFrom(r[1]);
            m.setMsgTo(r[2]);
            m.setContent("{\"type\":\"txt\",\"content\":\"" + r[0] + "\"}");
            m.setCreateDate(day + " " + r[3]);
            dao.deleteMessage(m);
        }
        List<ChatMessageInfo> page1 = dao.queryMessages(other, 1, 2);
        assertEquals("b", page1.get(0).getId());
        assertEquals("c", page1.get(1).getId());
        assertEquals(1, page1.get(0).getItemType());
        assertEquals("00:02", page1.get(0).getTimeStamp());
        assertEquals("00:09", page1.get(1).getTimeStamp());
        List<ChatMessageInfo> page2 = dao.queryMessages(other, 2, 2);
        assertEquals(1, page2.size());
        assertEquals("a", page2.get(0).getId());
        List<ChatMessageInfo> all = dao.queryMessages(other, 1, 10);
        assertEquals(3, all.size());
        assertEquals(null, all.get(1).getTimeStamp()); // 2 minutes after the first

        ChatActivity chat = reopen();
        ShadowToast.reset();
        chat.inputEdit.setText("");
        chat.sendButton.performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chat.adapter.getData().size());
    }
}

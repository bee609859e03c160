package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.new_activity.ChatActivity;
import com.pelvavik.baogu.new_activity.MyMessageActivity;

import java.util.List;

import app.chat.ChatConnection;
import app.database.ChatDatabaseHelper;
import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import app.ui.listener.ChatRegisterThread;
import app.util.CommonUtils;
import start.BackendRule;
import start.ChatServerRule;
import start.Player;
import start.Screens;

import org.jivesoftware.smackx.ping.PingManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J25: two players chat, each on their own phone through the chat screen a player page's chat button opens, against a
 * real XMPP server (ejabberd): a message to a player who is not logged in to chat waits on the server and is in their
 * recent chats when they log in; then messages both ways while both are logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its screenshots draw the screens
public class ChatTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ChatServerRule server = new ChatServerRule();

    private final Activity any = Robolectric.buildActivity(Activity.class).setup().get();
    private Phone on;

    /** One phone's app: the app keeps its logged-in player, chat store and chat connection once a process. */
    private static final class Phone {
        LoginInfo player;
        ChatConnection chat;
    }

    /** Goes to the phone: its player's login and chat store as the app sets them at login, and its chat connection. */
    private void use(Phone phone) {
        if (on != null) {
            on.chat = ChatConnection.instance;
        }
        on = phone;
        ChatConnection.instance = phone.chat;
        CommonUtils.saveLoginInfo(phone.player, any);
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(any, phone.player.getId())); // as MainActivity opens it
    }

    /** A new phone whose player logs in, and gets a chat account as MainActivity registers it. */
    private Phone logIn(String number) throws Exception {
        Phone phone = new Phone();
        phone.player = Player.logIn(backend, any, number);
        use(phone);
        Thread register = new ChatRegisterThread(null);
        register.start();
        register.join(20_000);
        return phone;
    }

    /** The chat screen as the player page's chat button opens it, once it is logged in to chat. */
    private ChatActivity chatWith(Phone friend) throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(any.getApplicationContext(), ChatActivity.class)
                .putExtra("friend_jid", friend.player.getId())).setup().get();
        Made.waitShown(chat.titleView, friend.player.getNickName());
        assertTrue("not logged in to chat", Screens.runUntil(() -> chat.chat != null, 15_000));
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        chat.inputEdit.setText(text);
        Screens.click(chat.sendButton);
        assertEquals("", chat.inputEdit.getText().toString());
    }

    @Test
    public void twoPlayersChat() throws Exception {
        Phone a = logIn("13800138025"), b = logIn("13800138026");
        use(a);
        ChatActivity aChat = chatWith(b);
        assertEquals("+关注", aChat.followText.getText().toString());
        send(aChat, "在吗"); // b is not logged in to chat
        // the server answers a's ping only once it has handled the message before it (kept it for b); then b's phone logs in
        PingManager.getInstanceFor(ChatConnection.instance).pingMyServer();

        use(b);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, new Intent(any, MyMessageActivity.class)).setup().get();
        Made.waitShown(messages.recentChatFragment.requireView(), "在吗"); // logged in, the waiting message kept and listed
        Made.waitShown(messages.recentChatFragment.requireView(), a.player.getNickName());
        Screens.show(messages);
        ChatActivity bChat = chatWith(a);
        Made.waitShown(bChat.messageList, "在吗");

        use(a);
        send(aChat, "你好");
        use(b);
        Made.waitShown(bChat.messageList, "你好");
        send(bChat, "你好呀");
        use(a);
        Made.waitShown(aChat.messageList, "你好呀");
        Screens.show(aChat);
        b.chat.instantShutdown(); // b's phone goes off; the rule closes a's connection
    }

    /** Only this partner's messages, the newest page in time order; a time label where 5 minutes or more passed. */
    @Test
    public void storePagesAndLabelsTheTimes() throws Exception {
        Phone friend = logIn("13800138025");
        String me = logIn("13800138026").player.getId(), other = friend.player.getId();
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

        ChatActivity chat = chatWith(friend);
        ShadowToast.reset();
        assertEquals("", chat.inputEdit.getText().toString()); // as the screen opens: nothing typed, send shown
        Screens.click(chat.sendButton);
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chat.adapter.getData().size());
    }
}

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

import app.database.ChatDatabaseHelper;
import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import start.BackendRule;
import start.Player;
import start.Screens;

import org.jivesoftware.smack.packet.Message;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J25: the chat screen as a profile's chat button opens it. No XMPP server runs here, so what is tested is what the app does
 * without one: the partner shown, messages written and received kept in the player's chat store and shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity any;
    private LoginInfo friend;

    private ChatActivity open() throws Exception {
        any = Robolectric.buildActivity(Activity.class).setup().get();
        friend = Player.logIn(backend, any, "13800138025");
        Player.logIn(backend, any, "13800138026");
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(any, MyApplication.imageCacheName)); // the chat store, as MainActivity opens it
        return reopen();
    }

    private ChatActivity reopen() throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(any, ChatActivity.class).putExtra("friend_jid", friend.getId()))
                .setup().get();
        Made.waitShown(chat.titleView, friend.getNickName());
        return chat;
    }

    @Test
    public void writtenAndReceivedMessagesAreKeptAndShownAgain() throws Exception {
        ChatActivity chat = open();
        assertEquals("+关注", chat.followText.getText().toString());
        chat.inputEdit.setText("你好");
        chat.sendButton.performClick();
        Message in = new Message(MyApplication.imageCacheName + "@chat.example", Message.Type.chat);
        in.setFrom(friend.getId() + "@chat.example/Smack");
        in.setBody("{\"type\":\"txt\",\"content\":\"你好呀\"}");
        chat.processMessage(null, in); // as Smack hands over a message that arrives
        assertTrue(Screens.runUntil(() -> chat.adapter.getData().size() == 2, 5_000));

        ChatActivity again = reopen();
        List<ChatMessageInfo> shown = again.adapter.getData();
        assertEquals(2, shown.size());
        assertEquals(MyApplication.imageCacheName, shown.get(0).getMsgFrom());
        assertEquals(0, shown.get(0).getItemType()); // mine, on the right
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

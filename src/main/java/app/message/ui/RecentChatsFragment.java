/*
 * Lists the user's conversations from the local chat database, one row per chat partner with that
 * partner's newest message, an unread count and any cached nickname and avatar. The list is
 * rebuilt in onResume, so returning from a chat shows the updated read state. Tapping a row marks
 * the messages received from that partner as read, records the partner in currentChatTarget, and
 * opens ChatActivity with the partner id as "friend_jid". After each load, the fragment asks the
 * presenter of the hosting MyMessageActivity to fetch profile data for every partner. Every
 * openDatabase call on DatabaseManager is paired with closeDatabase in a finally block.
 */
package app.message.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.message.RecentChatAdapter;
import com.pelvavik.baogu.entity.chat.RecentChatInfo;
import com.pelvavik.baogu.new_activity.ChatActivity;
import com.pelvavik.baogu.new_activity.MyMessageActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import app.ui.base.BaseListFragment;
import app.presenter.MyActivityPresenter;
import app.presenter.PersonalInfoRelay;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;

//我的消息
public class RecentChatsFragment extends BaseListFragment<RecentChatInfo> {
    public RecentChatAdapter chatAdapter;
    /**
     * Set when a row is tapped and cleared in onResume; null means no conversation is open from
     * this list.
     */
    public String currentChatTarget = null;

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new RecentChatAdapter();
        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecentChatInfo chatInfo = chatAdapter.getItem(position);
                if (chatInfo != null) {
                    currentChatTarget = chatInfo.getChatTarget();
                    // Called only for its side effects; the returned instance is not used.
                    ChatMessageDao.getInstance();
                    //标记该会话消息为已读
                    try {
                        // Matches only msgFrom, so only messages received from this partner become
                        // read; the user's own sent messages are left unchanged.
                        DatabaseManager.getInstance().openDatabase()
                                .execSQL("update chat_message_info set isRead=1 where msgFrom=?",
                                new String[]{chatInfo.getChatTarget()});
                    } catch (Exception e) {
                        // A failed update is logged and ignored, so the chat still opens.
                        e.printStackTrace();
                    } finally {
                        DatabaseManager.getInstance().closeDatabase();
                    }
                    // The intent opens even if the read update failed; the list refreshes from the
                    // database in onResume on return.
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("friend_jid", chatInfo.getChatTarget());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void showList(List<RecentChatInfo> list) {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_chat, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here because returning to this screen means no conversation is open.
        currentChatTarget = null;
        loadRecentChats();
    }

    public void loadRecentChats() {
        // Used as the current user's id: each of the four placeholders in the query below is bound
        // to it.
        String selfId = MyApplication.imageCacheName;
        ChatMessageDao.getInstance();
        List<RecentChatInfo> dataList = new ArrayList<>();
        //按会话对象分组，取每个会话的最新消息和未读数
        Cursor cursor = null;
        try {
            // The inner select keeps only messages the user sent or received and maps each one to
            // the other party (msgTo when the user sent it, msgFrom otherwise), so messages from
            // user A to B and from B to A both group under B. Grouping by that party counts rows
            // with isRead 0 as unReadCount, and the HAVING clause keeps the row whose createDate
            // equals the group's maximum, which in SQLite supplies the newest content and
            // createDate. The left join adds nickName and headUrl from chat_user_info, with ifnull
            // turning a missing profile into an empty string.
            cursor = DatabaseManager.getInstance().openDatabase()
                    .rawQuery("SELECT a.chatTarget as chatTarget, a.unReadCount as unReadCount, a.content as content, a.createDate as createDate, ifnull(b.nickName, '') as nickName, ifnull(b.headUrl, '') as headUrl FROM (SELECT  chatTarget,  sum( CASE WHEN isRead = 0 THEN 1 ELSE 0 END ) AS unReadCount,  content, createDate FROM  (  SELECT   id,  CASE        WHEN msgFrom = ? THEN    0 ELSE 1    END AS isFrom,  CASE        WHEN msgFrom = ?THEN    msgTo ELSE msgFrom    END AS chatTarget,   content,   createDate,   isRead   FROM   chat_message_info   WHERE   msgFrom = ?    OR msgTo = ?   )  GROUP BY  chatTarget  HAVING  createDate = max( createDate ) ) a left join chat_user_info b on a.chatTarget = b.memberId ",
                    new String[]{selfId, selfId, selfId, selfId});
            // Columns are read by their aliases, so renaming an alias in the query breaks the
            // matching getColumnIndex call.
            while (cursor.moveToNext()) {
                RecentChatInfo chatInfo = new RecentChatInfo();
                chatInfo.setChatTarget(cursor.getString(cursor.getColumnIndex("chatTarget")));
                chatInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
                chatInfo.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                chatInfo.setUnReadMessageCount(cursor.getInt(cursor.getColumnIndex("unReadCount")));
                chatInfo.setHeadUrl(cursor.getString(cursor.getColumnIndex("headUrl")));
                chatInfo.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                dataList.add(chatInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null if rawQuery threw, so only a cursor that was actually
            // opened gets closed.
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        //加载用户信息
        if (getActivity() instanceof  MyMessageActivity) {
            // Sends one profile request per partner, each with a new PersonalInfoRelay bound to
            // the presenter, so the number of requests grows with the number of conversations.
            for (RecentChatInfo item : dataList) {
                MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity)getActivity()).presenter;
                presenter.memberRepo.loadUserInfo(item.getChatTarget(), presenter, new PersonalInfoRelay(presenter));
            }
        }
        // Runs even when the query failed; the adapter then gets an empty list and the screen
        // shows no conversations.
        chatAdapter.setNewData(dataList);
    }
}

/*
 * Hosts three message tabs (recent chats, replies and thumbs) in a ViewPager2 and links the
 * recent-chats tab to an XMPP chat session through Smack. onCreate builds the pages and starts
 * MessageLoginTask on a background thread. The activity is the ChatConnection ready listener only
 * between onResume and onStop. When the connection becomes ready, onReady registers the activity
 * for new chats, and each chat gets the activity as its message listener. Work from those
 * callbacks reaches the UI through messageHandler: message 0 reloads recent chats, and message 1
 * shows a login-failure toast.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.MyReplyBean;
import com.pelvavik.baogu.entity.MyThumbBean;
import com.pelvavik.baogu.entity.PersonalInformationInfo;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.entity.chat.ChatUserInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.chat.ChatConnection;
import app.common.DateUtils;
import app.database.ChatMessageDao;
import app.message.ui.MyReplyFragment;
import app.message.ui.MyThumbFragment;
import app.message.ui.RecentChatsFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.MyActivityPresenter;
import app.ui.adapter.PagerFragmentAdapter;
import app.ui.listener.MessageLoginTask;
import app.ui.listener.MyMessageTabPageListener;
import app.ui.listeners.BaseActivity;
import app.view.callback.MyActivityView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;

public class MyMessageActivity extends BaseActivity implements MyActivityView, MyTabHostViewGroup.TabClickListener, ChatConnection.OnReadyListener,
        ChatManagerListener, ChatMessageListener {

    public RecentChatsFragment recentChatFragment;
    public MyReplyFragment contactFragment;
    public MyThumbFragment notificationFragment;
    public MyTabHostViewGroup tabHostGroup;
    public ViewPager2 viewPager;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new MyActivityPresenter(this);
    }

    /**
     * Held set only while onTabClick calls setCurrentItem. A click that finds it set is ignored.
     */
    public boolean tabSwitching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);

        tabHostGroup = (MyTabHostViewGroup) findViewById(R.id.th);
        tabHostGroup.setTabArray(getResources().getStringArray(R.array.my_message_title));
        tabHostGroup.setOnTabClickListener(this);
        tabHostGroup.setIndex(0);

        viewPager = findViewById(R.id.vp);
        viewPager.setUserInputEnabled(false);

        ArrayList<Fragment> fragments = new ArrayList<>();
        recentChatFragment = new RecentChatsFragment();
        Bundle recentChatArgs = new Bundle();
        recentChatArgs.putString("param1", "");
        recentChatFragment.setArguments(recentChatArgs);
        contactFragment = new MyReplyFragment();
        Bundle replyArgs = new Bundle();
        replyArgs.putString("param1", "");
        contactFragment.setArguments(replyArgs);
        notificationFragment = new MyThumbFragment();
        Bundle thumbArgs = new Bundle();
        thumbArgs.putString("param1", "");
        notificationFragment.setArguments(thumbArgs);
        fragments.add(recentChatFragment);
        fragments.add(contactFragment);
        fragments.add(notificationFragment);

        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(this, fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new MyMessageTabPageListener(this));

        // The login task runs off the main thread and is given this activity.
        Thread messageLoginThread = new Thread(new MessageLoginTask(this));
        messageLoginThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to the visible period: it is set here and cleared in onStop, so
        // onReady fires only while the screen is shown.
        ChatConnection.getConnection().readyListener = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatConnection.getConnection().readyListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared connection instance is dropped when the screen is destroyed.
        ChatConnection.dropInstance();
    }

    @Override
    public void onTabClick(View tab, int index) {
        if (viewPager != null && !tabSwitching){
            tabSwitching = true;
            viewPager.setCurrentItem(index);
            tabSwitching = false;
        }
    }

    @Override
    public void showReplies(MyReplyBean data) {
        if (data != null){
            contactFragment.totalPages = data.getTotalPage();
            contactFragment.showList(data.getList());
        }
    }

    @Override
    public void showThumbs(MyThumbBean data) {
        if (data != null){
            notificationFragment.totalPages = data.getTotalPage();
            notificationFragment.showList(data.getList());
        }
    }

    @Override
    public void showPersonalInfo(PersonalInformationInfo info) {
        // Skipped when the chat fragment is not attached or info is null. The user is stored in
        // the adapter's map under its member id, replacing any earlier entry, and the whole list
        // is redrawn.
        if (recentChatFragment.isAdded() && info != null){
            ChatUserInfo userInfo = new ChatUserInfo(info.getId(), info.getNickName(), info.getHeadImg());
            recentChatFragment.chatAdapter.userInfos.put(userInfo.getMemberId(), userInfo);
            recentChatFragment.chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReady() {
        // 会话准备完成
        messageHandler.sendEmptyMessage(0);

        AbstractXMPPConnection connection = ChatConnection.getConnection();

        if (connection != null && connection.isConnected()) {
            // Listeners are added only on a live connection. The activity then receives
            // chatCreated for each new chat.
            ChatManager chatManager = ChatManager.getInstanceFor(connection);
            // 添加监听
            chatManager.addChatListener(this);
        }
    }

    @Override
    public void chatCreated(Chat chat, boolean arg1) {
        chat.addMessageListener(this);
    }

    @Override
    public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
        if (message.getType().equals(org.jivesoftware.smack.packet.Message.Type.chat)
                || message.getType().equals(org.jivesoftware.smack.packet.Message.Type.normal)) {
            // The sender id is the part of the "from" address before the first '@'.
            String from = message.getFrom().split("@")[0];
            // Handled only when the chat fragment is attached, has a non-empty current target, and
            // the sender is someone other than that target.
            if (recentChatFragment != null && recentChatFragment.isAdded() && !TextUtils.isEmpty(recentChatFragment.currentChatTarget) && !recentChatFragment.currentChatTarget.equals(from)) {
                ChatMessageInfo msg = new ChatMessageInfo();
                msg.setFrom(1);
                String msgFrom = message.getFrom().split("@")[0];
                msg.setMsgFrom(msgFrom);
                msg.setMsgTo(MyApplication.imageCacheName);
                msg.setContent(message.getBody());

                Gson parser = new Gson();
                // The body is parsed as JSON to read its message type. When parsing yields null,
                // the type stays unset.
                SendMessageBean obj = parser.fromJson(message.getBody(), SendMessageBean.class);
                if (obj != null) {
                    msg.setType(obj.getType());
                }
                msg.setCreateDate(DateUtils.formatDate(new Date(), "yyyy/MM/dd HH:mm:ss"));
                ChatMessageDao.getInstance().deleteMessage(msg);
                messageHandler.sendEmptyMessage(0);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://刷新聊天界面
                    // The reload is skipped while the fragment is not attached.
                    if (recentChatFragment != null && recentChatFragment.isAdded()) {
                        recentChatFragment.loadRecentChats();
                    }
                    break;
                case 1:
                    ToastUtils.show("用户登录失败");
                    break;
            }
        }
    };
}

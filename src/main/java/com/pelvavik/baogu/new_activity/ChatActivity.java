/*
 * Shows a one-to-one chat with the friend whose id arrives in the "friend_jid" extra. It loads a
 * page of stored messages into a RecyclerView through ChatAdapter and exchanges JSON-encoded
 * SendMessageBean bodies over a Smack chat session on the shared ChatConnection. Incoming packets
 * arrive on Smack's thread and are posted to messageHandler, so list changes run on the main
 * thread. Outgoing text and picked images are appended to the adapter's list directly. A
 * ChatPartnerPresenter loads the friend's profile and sends follow requests; results come back
 * through showPersonalInfo and toggleLoading, and the follow code is kept as a string tag on
 * followLayout.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.message.ChatAdapter;
import com.pelvavik.baogu.entity.PersonalInformationInfo;
import com.pelvavik.baogu.entity.SendMessageBean;
import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.entity.chat.ChatUserInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.BaseActivity;
import app.ui.listener.ChatActivityListener;
import app.ui.listener.ChatImageClickListener;
import app.ui.listener.ChatImageUploadThread;
import app.ui.listener.ChatInputFocusListener;
import app.ui.listener.ChatInputTextWatcher;
import app.ui.listener.ChatLoginTask;
import app.ui.listener.ChatScrollListener;
import app.ui.listener.ChatSwitchCheckListener;
import app.message.ui.ChatEmotionsFragment;
import app.picker.PickerBuilder;
import app.picker.host.PickerHost;
import app.presenter.ChatPartnerPresenter;
import app.presenter.ChatPartnerInfoCallback;
import app.presenter.ChatPartnerFollowCallback;
import app.common.DateUtils;
import app.common.GlideImageLoader;
import app.common.ImageUtils;
import app.common.KeyboardHeightWatcher;
import app.database.ChatMessageDao;
import app.database.DatabaseManager;
import app.view.callback.PersonalInfoView;
import app.chat.ChatConnection;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;
import com.google.gson.Gson;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;

public class ChatActivity extends BaseActivity implements ChatManagerListener, ChatMessageListener, View.OnClickListener, ChatConnection.OnReadyListener, PersonalInfoView, ChatEmotionsFragment.EmotionSelectListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Own id, set from MyApplication.imageCacheName in onCreate; used as msgFrom on outgoing
     * records and msgTo on incoming ones.
     */
    public String selfJid;
    /**
     * Current page of stored messages; handed to the adapter in onCreate and reloaded from page 1
     * in onReady.
     */
    public List<ChatMessageInfo> messages;
    public RecyclerView messageList;
    public ChatAdapter adapter;
    public EditText inputEdit;
    public TextView titleView;
    public SimpleDraweeView headImage;
    public LinearLayout followLayout;
    public TextView followText;
    public CheckBox emotionCheckBox;
    /**
     * Bare friend id without the "@" part; the server suffix is appended in createChatSession. It
     * also keys the friend's entries in the adapter's headImages and headFrameIds maps.
     */
    public String friendJid;
    public ImageView pictureButton;
    public TextView sendButton;
    public ChatEmotionsFragment emotionsFragment;
    /**
     * Set to false only when onCreate had to start a login thread; onDestroy then drops the shared
     * connection instance.
     */
    public boolean connected = true;
    public boolean pendingFlag = false;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ChatPartnerPresenter(this);
    }

    @Override
    public void showPersonalInfo(PersonalInformationInfo personalInfo) {
        // A null profile falls back to the row cached in chat_user_info. Either path ends by
        // refreshing the list, so the friend's rows redraw with the avatar.
        if (personalInfo != null) {
            titleView.setText(personalInfo.getNickName());
            if (adapter != null) {
                // The adapter looks up avatars and frames by sender id, so putting them under
                // friendJid changes every row the friend sent.
                adapter.headImages.put(friendJid, personalInfo.getHeadImg());
                adapter.headFrameIds.put(friendJid, personalInfo.getHeadCode());
                adapter.notifyDataSetChanged();
                messageList.scrollToPosition(adapter.getData().size() - 1);
            }
            CommonUtils.loadImageWithOptionalPrefix(personalInfo.getHeadImg(), headImage, true);
            // The follow code is stored as a string tag; onClick and toggleLoading read it back
            // with parseIntSafe. By the labels, 1 is followed, 2 not followed and 3 mutual.
            followLayout.setTag(String.valueOf(personalInfo.getIfFollow()));
            if (personalInfo.getIfFollow() == 1) {
                followText.setText("已关注");
            } else if (personalInfo.getIfFollow() == 2) {
                followText.setText("+关注");
            } else if (personalInfo.getIfFollow() == 3) {
                followText.setText("相互关注");
            }
        } else {
            if (adapter != null) {
                // 从本地数据库读取缓存的好友资料
                ChatUserInfo chatUserInfo = null;
                Cursor cursor = null;
                try {
                    // The friend id is bound as a query argument, and only the first matching row
                    // is read.
                    cursor = DatabaseManager.getInstance().openDatabase()
                            .rawQuery("select * from chat_user_info where memberid = ?", new String[]{friendJid});
                    if (cursor.moveToNext()) {
                        chatUserInfo = new ChatUserInfo(cursor.getString(cursor.getColumnIndex("memberId")),
                                cursor.getString(cursor.getColumnIndex("nickName")),
                                cursor.getString(cursor.getColumnIndex("headUrl")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Runs in finally, so each openDatabase is paired with a close even when the
                    // query throws.
                    DatabaseManager.getInstance().closeDatabase();
                }
                // With no cached row the header image is left as it is, but the list is still
                // refreshed below.
                if (chatUserInfo != null) {
                    adapter.headImages.put(friendJid, chatUserInfo.getHeadUrl());
                    adapter.headFrameIds.put(friendJid, chatUserInfo.getHeadCode());
                    CommonUtils.loadImageWithOptionalPrefix(chatUserInfo.getHeadUrl(), headImage, true);
                }
                adapter.notifyDataSetChanged();
                messageList.scrollToPosition(adapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early, before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 111 is the request code passed to launchPicker in the picture click.
        if (requestCode == 111) {
            List<String> list = data.getStringArrayListExtra("extra_result_selection_path");
            for (int i=0;i<list.size();i++){
                String path = list.get(i);
                if (ImageUtils.isImageAcceptable(ChatActivity.this,path)) {
                    final SendMessageBean sendInfo = new SendMessageBean();
                    String imageUrl = path;
                    sendInfo.setType("image");
                    sendInfo.setContent(imageUrl);
                    // getImageSize returns strings; parseIntSafe turns them into the width and
                    // height that go into the JSON content.
                    String[] size = ImageUtils.getImageSize(imageUrl);
                    sendInfo.setWidth(CommonUtils.parseIntSafe(size[0]));
                    sendInfo.setHeight(CommonUtils.parseIntSafe(size[1]));
                    // The same UUID is passed to the upload thread and set as the local record's
                    // id.
                    String uuid = UUID.randomUUID().toString();
                    ChatImageUploadThread chatImageUploadThread = new ChatImageUploadThread(ChatActivity.this, sendInfo, uuid);
                    chatImageUploadThread.start();
                    final ChatMessageInfo msg = new ChatMessageInfo() {
                        @Override
                        public int getItemType() {
                            return 0;
                        }
                    };
                    msg.setId(uuid);
                    msg.setIsRead(1);
                    // from 0 marks a record as sent by this user; incoming records built in
                    // messageHandler use 1.
                    msg.setFrom(0);
                    msg.setType("image");
                    msg.setMsgFrom(selfJid);
                    msg.setMsgTo(friendJid);
                    Gson gson = new Gson();
                    // Content holds the bean's JSON, the same form sendMessage puts in a packet
                    // body.
                    String json = gson.toJson(sendInfo);
                    msg.setContent(json);
                    msg.setCreateDate(DateUtils.formatDate(new Date(),"yyyy/MM/dd HH:mm:ss"));
                    // sendMessage leaves image-type messages out of the list, so the row added
                    // here is the one that shows the picked image.
                    adapter.getData().add(msg);
                    adapter.notifyDataSetChanged();
                    messageList.scrollToPosition(adapter.getData().size() - 1);
                    ChatMessageDao.getInstance().deleteMessage(msg);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_picture:
                // Images only, numbered selection, at most 5 items, with Glide loading thumbnails.
                // Request code 111 is matched in onActivityResult.
                PickerBuilder pickerBuilder = new PickerHost(ChatActivity.this).choose(MimeType.ofImage());
                pickerBuilder.spec.showSingleMediaType = true;
                pickerBuilder.spec.countable = true;
                pickerBuilder.setMaxSelectable(5);
                pickerBuilder.spec.orientation = -1;
                pickerBuilder.thumbnailScale(0.8F);
                pickerBuilder.spec.themeId = R.style.Matisse_Zhihu;
                pickerBuilder.spec.imageEngine = new GlideImageLoader();
                pickerBuilder.launchPicker(111);
                break;
            case R.id.lin_follow:
                if (followLayout.getTag() != null) {
                    // Tag 2 (not followed) asks to follow (1); any other code, such as 3, asks to
                    // unfollow (2). Example: tag "3" gives status 3 and then followStatus 2.
                    int status = CommonUtils.parseIntSafe(followLayout.getTag().toString());
                    int followStatus;
                    if (status == 2) {
                        followStatus = 1;
                    } else {
                        followStatus = 2;
                    }
                    ChatPartnerPresenter chatPartnerPresenter = (ChatPartnerPresenter) presenter;
                    chatPartnerPresenter.shareRepo.followUser(chatPartnerPresenter, new ChatPartnerFollowCallback(chatPartnerPresenter), friendJid, String.valueOf(followStatus), String.valueOf(-1));
                    // The label changes before the request returns, while the tag keeps the old
                    // code. A failure in toggleLoading rebuilds the label from that old tag.
                    if (followStatus == 1) {
                        followText.setText("已关注");
                    } else {
                        followText.setText("+关注");
                    }
                }
                break;
            case R.id.tv_send:
                // sendMessage clears the input only after a send succeeds, so the text stays if
                // sending fails.
                if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                    SendMessageBean sendInfo = new SendMessageBean();
                    sendInfo.setType("txt");
                    sendInfo.setContent(inputEdit.getText().toString());
                    sendMessage(sendInfo);
                } else {
                    Toast.makeText(ChatActivity.this, "消息不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens. Keyboard
        // height changes are reported through KeyboardHeightWatcher to ChatActivityListener.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // friendJid must be set before the message query and before loadUserInfo, since both use
        // it.
        friendJid = getIntent().getStringExtra("friend_jid");
        selfJid = MyApplication.imageCacheName;
        // pageIndex and pageSize come from the base class; ChatScrollListener is given this
        // activity, and onReady resets pageIndex to 1.
        messages = ChatMessageDao.getInstance().queryMessages(friendJid, pageIndex, pageSize);
        List<String> imageDate = new ArrayList<>();
        List<String> imageOther = new ArrayList<>();
        messageList = findViewById(R.id.rv);
        messageList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Both maps start with only the user's own entry; the friend's entry is added by
        // showPersonalInfo.
        ArrayMap<String, String> headImageMap = new ArrayMap<>();
        headImageMap.put(MyApplication.imageCacheName, MyApplication.channelName);
        ArrayMap<String, String> headCodeMap = new ArrayMap<>();
        headCodeMap.put(MyApplication.imageCacheName, MyApplication.versionName);
        adapter = new ChatAdapter(messages, headImageMap, headCodeMap);
        adapter.setOnItemChildClickListener(new ChatImageClickListener(this));
        messageList.setAdapter(adapter);
        messageList.scrollToPosition(messages.size() - 1);
        inputEdit = (EditText) findViewById(R.id.et_chat);
        inputEdit.addTextChangedListener(new ChatInputTextWatcher(this));
        inputEdit.setOnFocusChangeListener(new ChatInputFocusListener(this));
        sendButton = (TextView) findViewById(R.id.tv_send);
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        headImage = (SimpleDraweeView) findViewById(R.id.sdv_head);
        followLayout = (LinearLayout) findViewById(R.id.lin_follow);
        followLayout.setOnClickListener(this);
        followText = (TextView) findViewById(R.id.tv_follow);
        emotionCheckBox = (CheckBox) findViewById(R.id.cb_emotion);
        emotionCheckBox.setOnCheckedChangeListener(new ChatSwitchCheckListener(this));
        pictureButton = (ImageView) findViewById(R.id.iv_picture);
        pictureButton.setOnClickListener(this);
        messageList.addOnScrollListener(new ChatScrollListener(this));
        sendButton.setOnClickListener(this);
        ChatActivityListener keyboardListener = new ChatActivityListener(this);
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(this);
        watcher.listener = keyboardListener;
        // When not connected, a login task runs on a new thread and session setup is left for
        // later. The 200 case of messageHandler performs the same manager and session setup.
        if (!ChatConnection.getConnection().isConnected()) {
            new Thread(new ChatLoginTask(this)).start();
            connected = false;
        } else {
            ChatConnection connection = ChatConnection.getConnection();
            if (null != connection) {
                //获取ChatManager
                chatManager = ChatManager.getInstanceFor(connection);
                //将当前类设置为消息监听器
                chatManager.addChatListener(this);
            }
            //创建会话
            this.createChatSession();
            // createChatSession needs chatManager set first; otherwise chat stays null and
            // sendMessage skips the network step.
            connected = true;
        }
        ChatPartnerPresenter chatPartnerPresenter = (ChatPartnerPresenter) presenter;
        // The result reaches this activity through showPersonalInfo.
        chatPartnerPresenter.infoRepo.loadUserInfo(friendJid, chatPartnerPresenter, new ChatPartnerInfoCallback(chatPartnerPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatConnection connection = ChatConnection.getConnection();
        // Clearing readyListener and removing both Smack listeners stops callbacks into a
        // destroyed activity.
        connection.readyListener = null;
        if (chatManager != null) {
            chatManager.removeChatListener(this);
        }
        if (chat != null) {
            chat.removeMessageListener(this);
        }
        // The shared instance is dropped only when this screen started the login itself.
        if (!connected) {
            ChatConnection.dropInstance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatConnection connection = ChatConnection.getConnection();
        // Registered on each resume, so onReady reaches whichever chat screen is in front.
        connection.readyListener = this;
    }

    @Override
    public void onReady() {
        // The adapter and views must be touched on the main thread, so the reload is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloading from page 1 replaces the adapter data, so any older pages loaded by
                // scrolling are discarded.
                pageIndex = 1;
                messages = ChatMessageDao.getInstance().queryMessages(friendJid, pageIndex, pageSize);
                adapter.replaceData(messages);
                messageList.scrollToPosition(messages.size() - 1);
            }
        });
    }

    @Override
    public void toggleLoading(boolean result, String message, String... params) {
        if (result) {
            if (params != null && params.length >= 2) {
                int userId = Integer.parseInt(params[0]);
                int followStatus = Integer.parseInt(params[1]);
                ToastUtils.show(followStatus == 2 ? R.string.common_follow_cancel_successful : R.string.common_follow_successful);
                // On success the tag takes the new code. Only code 3 changes the label here,
                // because onClick has already set the labels for 1 and 2.
                followLayout.setTag(String.valueOf(followStatus));
                if (followStatus == 3) {
                    followText.setText("相互关注");
                    followLayout.setTag("3");
                }
            }
        } else {
            // On failure the label is rebuilt from the tag, which onClick left unchanged. A
            // missing or unparsable tag leaves the label as it is.
            int status = 0;
            if (followLayout.getTag() != null) {
                status = CommonUtils.parseIntSafe(followLayout.getTag().toString());
            }
            if (status == 1) {
                followText.setText("已关注");
            } else if (status == 2) {
                followText.setText("+关注");
            } else if (status == 3) {
                followText.setText("相互关注");
            }
        }
    }

    @Override
    public void chatCreated(Chat session, boolean createdLocally) {
        // Every session with this friend, whether created here or by the peer, gets this screen
        // as its message listener.
        if (String.valueOf(session.getParticipant()).startsWith(friendJid + "@")) {
            session.addMessageListener(this);
        }
    }

    /**
     * Null until a connection is available; set in onCreate or in the 200 case of messageHandler.
     */
    public org.jivesoftware.smack.chat.ChatManager chatManager;
    /**
     * Outgoing session; while null, sendMessage records the message locally without sending it.
     */
    public Chat chat;


    /**
     * 创建会话
     */
    public final void createChatSession() {
        if (null != chatManager) {
            // Smack's ChatManager notifies its ChatManagerListeners of chats it creates, so
            // chatCreated attaches this activity to this session as its message listener.
            chat = chatManager.createChat(friendJid + "@" + "openfire.chat.example", null);
        }
    }

    /**
     * 发送消息
     */
    public final void sendMessage(SendMessageBean chatMsg) {
        // Item type 0 matches the image records built in onActivityResult.
        final ChatMessageInfo msg = new ChatMessageInfo() {
            @Override
            public int getItemType() {
                return 0;
            }
        };

        msg.setIsRead(1);
        msg.setFrom(0);
        msg.setType(chatMsg.getType());
        msg.setMsgFrom(selfJid);
        msg.setMsgTo(friendJid);
        Date now = new Date();
        msg.setCreateDate(DateUtils.formatDate(now,"yyyy/MM/dd HH:mm:ss"));
        Date lastTime = null;
        // lastTime is the previous message's time, or null for an empty list. formatChatTime
        // compares it with now to build the time label.
        if(adapter.getItemCount() > 0) {
            ChatMessageInfo lastMsg = adapter.getItem(adapter.getItemCount() - 1);
            if(null != lastMsg) {
                lastTime = DateUtils.parseDate(lastMsg.getCreateDate(), "yyyy/MM/dd HH:mm:ss");
            }
        }
        msg.setTimeStamp(CommonUtils.formatChatTime(now, lastTime));
        String json;
        if (chat != null) {
            try {
                org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
                Gson gson = new Gson();
                // The whole bean, type included, is sent as a JSON body; messageHandler parses the
                // same form on the receiving side.
                json = gson.toJson(chatMsg);
                message.setBody(json);
                msg.setContent(json);
                chat.sendMessage(message);// 发送消息
                inputEdit.setText("");
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                return;
            }
        }
        // Image messages are left to onActivityResult, which has already added their rows.
        if (!"image".equals(msg.getType())) {
            adapter.getData().add(msg);
            adapter.notifyDataSetChanged();
            messageList.scrollToPosition(adapter.getData().size() - 1);
            ChatMessageDao.getInstance().deleteMessage(msg);
        }
    }

    @Override
    public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
        // Only chat and normal packets with a body are forwarded; others, such as error or
        // headline types, are dropped.
        if (message.getType().equals(org.jivesoftware.smack.packet.Message.Type.chat)
                || message.getType().equals(org.jivesoftware.smack.packet.Message.Type.normal)) {
            if (message.getBody() != null) {
                // This runs on Smack's thread, so the body is posted to messageHandler rather than
                // applied to the list here.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = message.getBody();
                messageHandler.sendMessage(msg);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    String response = msg.obj == null ? "" : msg.obj.toString();
                    // Gson returns null for an empty string, and that case is skipped. Malformed
                    // JSON throws instead.
                    SendMessageBean sendMessage = gson.fromJson(response, SendMessageBean.class);
                    if (sendMessage != null) {
                        final ChatMessageInfo msg2 = new ChatMessageInfo();
                        msg2.setIsRead(1);
                        msg2.setFrom(1);
                        msg2.setMsgFrom(friendJid);
                        msg2.setMsgTo(selfJid);
                        msg2.setContent(msg.obj.toString());
                        msg2.setType(sendMessage.getType());
                        msg2.setCreateDate(DateUtils.formatDate(new Date(), "yyyy/MM/dd HH:mm:ss"));
                        // now is parsed back from the formatted string, so it has the same seconds
                        // precision as lastTime.
                        Date now = DateUtils.parseDate(msg2.getCreateDate(), "yyyy/MM/dd HH:mm:ss");
                        Date lastTime = null;
                        if (adapter.getItemCount() > 0) {
                            ChatMessageInfo lastMsg = adapter.getItem(adapter.getItemCount() - 1);
                            lastTime = DateUtils.parseDate(lastMsg.getCreateDate(), "yyyy/MM/dd HH:mm:ss");
                        }
                        msg2.setTimeStamp(CommonUtils.formatChatTime(now, lastTime));
                        adapter.getData().add(msg2);
                        adapter.notifyDataSetChanged();
                        messageList.scrollToPosition(adapter.getData().size() - 1);
                        ChatMessageDao.getInstance().deleteMessage(msg2);
                    }
                    break;
                // 200 repeats onCreate's connected-branch setup: get the manager, register as chat
                // listener, and create the session.
                case 200:
                    //获取连接对象
                    ChatConnection connection = ChatConnection.getConnection();
                    if (null != connection) {
                        //获取ChatManager
                        chatManager = ChatManager.getInstanceFor(connection);
                        //将当前类设置为消息监听器
                        chatManager.addChatListener(ChatActivity.this);
                    }

                    //创建会话
                    ChatActivity.this.createChatSession();
                    break;
                // 404 only shows a connection-failed toast; no retry is started here.
                case 404:
                    ToastUtils.show("连接失败");
                    break;
            }
        }
    };
}

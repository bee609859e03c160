/*
 * Shows one conversation with the player whose id, name and avatar arrive as intent extras, and
 * lets the user send text or gallery images to that player. onCreate builds the list with a notice
 * header and posts a player-info request. showPlayerInfo then looks up the stored conversation for
 * this player and the logged-in id, and when one is found showSelectedItem loads its saved
 * messages. Outgoing messages are written to the chat database first, creating the conversation
 * row if needed; then the presenter's worker is started and the adapter updated. Incoming messages
 * arrive through EventBus, and leaving with back marks the conversation's unread rows as read.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ChatAdapt;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.entity.RecedeMessage;
import com.pelvavik.baogu.greendao.db.PlayerChatInfoDao;
import com.pelvavik.baogu.greendao.db.PlayerDao;
import com.pelvavik.baogu.utils.MyApplication;

import app.event.EventBusUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.UploadProgressListener;
import app.model.PlayerModel;
import api.player.PlayerSession;
import app.presenter.PlayerInfoCallback;
import app.presenter.PlayerChatPresenter;
import app.oss.OssUploader;
import app.common.ImageUtils;
import app.common.DateUtils;
import app.util.CommonUtils;
import app.view.callback.PlayerInfoView;
import app.db.chat.Player;
import app.db.chat.PlayerChatInfo;
import app.db.chat.PlayerChatDbManager;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements View.OnClickListener, PlayerInfoView {

    /**
     * Backing list handed to ChatAdapt; later adapter calls such as addData and setNewData change
     * what is shown.
     */
    public List<PlayerChatInfo> messages;
    public ChatAdapt chatAdapter;

    public RecyclerView messageList;
    public MyActionBar actionBar;
    public EditText inputEditText;
    public TextView sendButton;
    public ImageView addPictureButton;

    public PlayerInfo playerInfo;

    /**
     * Conversation row set by showSelectedItem. It stays null until a stored conversation is
     * found, and while null onBackPressed skips the read-state update. Not to be confused with the
     * local PlayerChatInfo variables of the same name.
     */
    public Player chatInfo;

    //当前聊天用户id
    public String playerId;

    //当前聊天用户名
    public String playerName;

    //头像url
    public String playerHead;

    /**
     * Built with this activity as its view; the code later casts it back to PlayerChatPresenter
     * for its models and worker.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new PlayerChatPresenter(this);
    }

    @Override
    public void finishLoadMore() {

    }

    /**
     * Reports a network error with a toast, posted through runOnUiThread so it works from whatever
     * thread calls it.
     */
    @Override
    public void finishRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called on the main thread for each RecedeMessage posted on the EventBus. Messages whose
     * conversation playerNo differs from playerId belong to other chats and are ignored; a match
     * updates the adapter's conversation, appends the message and scrolls to the last item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiveMessage(RecedeMessage event) {
        if (Objects.equals(event.getPlayer().playerNo, playerId)) {
            chatAdapter.conversation = event.getPlayer();
            chatAdapter.addData(event.getPlayerChatInfo());
            messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy; without this registration getReceiveMessage never
        // fires.
        EventBusUtils.register(this);

        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_chat);
        playerId = getIntent().getStringExtra("playerId");
        playerName = getIntent().getStringExtra("playerName");
        playerHead = getIntent().getStringExtra("playerHead");

        messageList = findViewById(R.id.rv_chat);
        inputEditText = findViewById(R.id.et_chat_input);
        actionBar = findViewById(R.id.chat_my_actionbar);
        sendButton = findViewById(R.id.tv_chat_message_sent);
        addPictureButton = findViewById(R.id.lv_add_picture);

        addPictureButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        actionBar.setOnBackClickListener(this);

        // Hides the keyboard on any touch of the message list. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //强制隐藏键盘
                return false;
            }
        });

        // The title starts as the name from the intent; showSelectedItem later replaces it with
        // the stored conversation name.
        actionBar.setTitleText(playerName);

        messages = new ArrayList<>();
        chatAdapter = new ChatAdapt(this, messages);

        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(chatAdapter);

        // Notice view, added below as the adapter header above all messages.
        View warmView = getLayoutInflater().inflate(R.layout.view_chat_warm, null);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.chat_warm));
        // Colors characters 44 through 52 of the notice string, since end index 53 is exclusive;
        // changing the string resource may require moving these offsets.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color13A8FF)),
                44,
                53,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) warmView.findViewById(R.id.tv_chat_warm)).setText(spannableString);

        chatAdapter.addHeaderView(warmView);

        //当前登录用户信息
        PlayerChatPresenter playerChatPresenter = (PlayerChatPresenter) presenter;
        // MyApplication.imageCacheName serves here as the logged-in player's id. It is sent as
        // playerId, while the session's playerId goes as observer.
        String loginPlayerId = MyApplication.imageCacheName;
        PlayerModel playerModel = playerChatPresenter.playerModel;
        PlayerInfoCallback callback = new PlayerInfoCallback(playerChatPresenter);
        PlayerSession session = playerModel.session;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("playerId", String.valueOf(loginPlayerId));
        formBuilder.add("observer", String.valueOf(session.playerId));
        // The reply is handled by PlayerInfoCallback, which wraps the presenter.
        CommonUtils.post("http://rest.chat-app.example/service/player/playerInfo", formBuilder.build(), callback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the gallery pick that onClick starts with request code 666. The picked URI is
     * resolved to a file path through the MediaStore DATA column, the image is checked, and its
     * size is read from a "width#height" key: "1080#1920" gives width 1080 and height 1920.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();

                // A rejected image stops here, before anything is stored or shown.
                if (!ImageUtils.isImageAcceptable(this, picturePath)) {
                    return;
                }

                String picturePathUrl = picturePath;

                // One remote name serves as both the stored message field and the upload target,
                // so the two match.
                String remoteFileName = CommonUtils.buildChatImagePath(picturePathUrl);

                String imageSize = ImageUtils.getImageSizeKey(picturePathUrl);
                final int width = Integer.parseInt(imageSize.split("#")[0]);
                final int height = Integer.parseInt(imageSize.split("#")[1]);

                // Find-or-create the conversation for playerId. A new Player row stores the name,
                // avatar and logged-in id, and the value savePlayer returns is used as the
                // conversation id.
                PlayerChatDbManager dbManager = PlayerChatDbManager.getInstance(ChatActivity.this);
                Player player = dbManager.findPlayer(playerId);
                Long conversationId;
                if (player == null) {
                    //创建会话
                    player = new Player();
                    player.playerNo = playerId;
                    player.name = playerName;
                    player.headImage = playerHead;
                    player.toPlayerId = MyApplication.imageCacheName;
                    conversationId = PlayerChatDbManager.getInstance(ChatActivity.this).savePlayer(player);
                } else {
                    conversationId = player.id;
                }

                // Image message with empty text, the remote name, the local path and type value 2
                // (text messages use 1), plus the current time and pixel size.
                PlayerChatInfo chatInfo = new PlayerChatInfo(conversationId,
                        true,
                        1,
                        "",
                        remoteFileName,
                        picturePathUrl,
                        2,
                        DateUtils.now(),
                        width,
                        height);
                dbManager.chatInfoDao.insert(chatInfo);

                ((PlayerChatPresenter) presenter).startWorker();

                // Appends the message, then refreshes the whole list before scrolling to the
                // newest row.
                chatAdapter.addData(chatInfo);
                chatAdapter.notifyDataSetChanged();

                messageList.scrollToPosition(chatAdapter.getItemCount() - 1);

                // Read after insert, so it holds the key the DAO assigned; the progress listener
                // uses it to identify this message.
                final Long messageId = chatInfo.id;
                // The upload runs off the main thread; the message is already saved and shown
                // before the upload finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OssUploader uploader = new OssUploader(getApplicationContext());
                        uploader.progressListener = new UploadProgressListener(ChatActivity.this, messageId);
                        uploader.upload(remoteFileName, picturePathUrl);
                    }
                }).start();
            }
        }
    }

    /**
     * Runs only when showSelectedItem has set chatInfo. It queries every message of that
     * conversation whose readState is false, then updates each row to true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //更新消息的已读状态
        if (chatInfo != null) {
            PlayerChatDbManager dbManager = PlayerChatDbManager.getInstance(ChatActivity.this);
            List<PlayerChatInfo> chatInfos = dbManager.chatInfoDao.queryBuilder()
                    .where(PlayerChatInfoDao.Properties.PlayerId.eq(chatInfo.id),
                            PlayerChatInfoDao.Properties.ReadState.eq(false))
                    .build()
                    .list();

            for (PlayerChatInfo temp : chatInfos) {
                temp.readState = true;
                dbManager.chatInfoDao.update(temp);
            }
        }
        finish();
    }

    /**
     * Handles clicks for back, sending text, and adding a picture.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chat_message_sent:
                // Trimmed, so whitespace-only input counts as empty; it is rejected with a toast
                // and the field is left unchanged.
                String message = inputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(getApplicationContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The field is cleared before saving, so from here the typed text exists only in
                // message.
                inputEditText.setText("");
                inputEditText.setHint("");
                inputEditText.requestFocus();

                PlayerChatDbManager dbManager = PlayerChatDbManager.getInstance(ChatActivity.this);
                Player player = dbManager.findPlayer(playerId);
                Long conversationId;
                if (player == null) {
                    //创建会话
                    player = new Player();
                    player.playerNo = playerId;
                    player.name = playerName;
                    player.toPlayerId = MyApplication.imageCacheName;

                    conversationId = PlayerChatDbManager.getInstance(ChatActivity.this).savePlayer(player);
                } else {
                    conversationId = player.id;
                }

                // Text message with empty remote and local paths, type value 1, and zero width and
                // height.
                PlayerChatInfo chatInfo = new PlayerChatInfo(conversationId, true, 1, message, "", "", 1, DateUtils.now(), 0, 0);
                dbManager.chatInfoDao.insert(chatInfo);

                TextUtils.isEmpty(playerName);

                ((PlayerChatPresenter) presenter).startWorker();

                chatAdapter.addData(chatInfo);
                messageList.scrollToPosition(chatAdapter.getItemCount() - 1);

                break;

            // Opens the gallery picker; the result returns to onActivityResult under request code
            // 666.
            case R.id.lv_add_picture:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 666);
            default:

                break;
        }
    }

    /**
     * Receives the stored conversation and switches to the UI thread before touching views. It
     * keeps the conversation in chatInfo for onBackPressed and replaces the adapter data with the
     * saved messages.
     */
    @Override
    public void showSelectedItem(final Player chatInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatActivity.this.chatInfo = chatInfo;
                actionBar.setTitleText(chatInfo.name);
                chatAdapter.conversation = chatInfo;
                chatAdapter.setNewData(chatInfo.getChatInfos());

                messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Stores the fetched info on the activity and the adapter. It then queries the conversation
     * whose PlayerNo is playerId and whose ToPlayerId is the logged-in id; if unique() finds none,
     * it calls the empty finishLoadMore, otherwise showSelectedItem loads the history.
     */
    @Override
    public void showPlayerInfo(final PlayerInfo playerInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatActivity.this.playerInfo = playerInfo;
                chatAdapter.player = playerInfo;

                PlayerChatPresenter presenter = (PlayerChatPresenter) ChatActivity.this.presenter;
                String playerId = ChatActivity.this.playerId;
                Player conversation = PlayerChatDbManager.getInstance(presenter.chatModel.context).playerDao.queryBuilder()
                        .where(PlayerDao.Properties.PlayerNo.eq(playerId),
                                PlayerDao.Properties.ToPlayerId.eq(MyApplication.imageCacheName))
                        .build()
                        .unique();
                if (conversation == null) {
                    ((PlayerInfoView) presenter.getView()).finishLoadMore();
                    return;
                }

                ((PlayerInfoView) presenter.getView()).showSelectedItem(conversation);
            }
        });
    }

    /**
     * Unregisters from EventBus, drops the adapter data and clears the list reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);

        chatAdapter.setNewData(null);
        messageList = null;
    }
}

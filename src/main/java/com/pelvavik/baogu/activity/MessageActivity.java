package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.RecedeMessage;
import com.pelvavik.baogu.greendao.db.PlayerDao;
import com.pelvavik.baogu.utils.MyApplication;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ui.adapter.ChatListAdapter;
import api.player.MessageListRequest;
import app.db.chat.DeleteChatInfoTask;
import app.db.chat.Player;
import app.db.chat.PlayerChatDbManager;
import app.db.chat.PlayerChatInfo;
import app.api.ServiceContainer;
import app.presenter.MessagePresenter;
import app.presenter.UnreadCountCallback;
import app.ui.listeners.BaseActivity;
import app.view.callback.ItemListView;
import app.util.CommonUtils;
import app.event.EventBusUtils;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Message centre screen. It has three category entries with unread badges above a list of chat
 * partners, where each row can be deleted from a swipe menu. It listens on EventBus for incoming
 * messages.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, ItemListView {

  public TextView tvReply;
  public TextView tvLikeReceived;
  public TextView tvSystemMessage;

  public SwipeRecyclerView chatList;
  public ChatListAdapter adapter;
  public List<Player> messages;

  // 小红点
  public Badge replyBadge;
  public Badge likeBadge;
  public Badge systemBadge;

  // badge 背景颜色
  public int badgeColor;
  // badge 位置偏移
  public int badgeOffsetX;
  public int badgeOffsetY;
  // badge 边距
  public int badgePadding;

  @Override
  public void showItemList(List<Player> itemList) {
    // messages and adapter.chatList are pointed at the same list, so later removals through either
    // name keep the data and the adapter in step.
    messages = itemList;
    adapter.chats = itemList;
    adapter.notifyDataSetChanged();
    adapter.notifyDataSetChanged();
  }

  @Override
  public AbstractMvpPresenter createPresenter() {
    return new MessagePresenter(getApplicationContext());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getReceiveMessage(RecedeMessage recedeMessage) {
    // Runs on the main thread. When the list is empty, the sender's Player is added as is, without
    // a database lookup.
    if (messages.size() == 0) {
      messages.add(recedeMessage.getPlayer());
      adapter.chats = messages;
      adapter.notifyDataSetChanged();
    } else {
      // 已在列表中的会话移到末尾，否则从数据库读取
      Player player = recedeMessage.getPlayer();
      // This blank Player stays as target when no row matches. Its playerId is then checked with
      // isEmpty below.
      Player target = new Player();
      for (Player item : adapter.chats) {
        if (TextUtils.equals(player.playerNo, item.playerNo)) {
          target = item;
          break;
        }
      }
      if (TextUtils.isEmpty(target.playerNo)) {
        // A sender not yet in the list is loaded from the chat database by playerId.
        target = PlayerChatDbManager.getInstance(adapter.context).findPlayer(player.playerNo);
      } else {
        List<Player> chatItems = adapter.chats;
        // An existing row is removed before it is re-added, so each conversation appears once, at
        // the end of the list.
        chatItems.remove(chatItems.indexOf(target));
      }
      adapter.chats.add(target);
      adapter.notifyItemChanged(adapter.chats.indexOf(target));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so incoming messages are delivered for the
    // activity's whole lifetime.
    EventBusUtils.register(this);
    setContentView(R.layout.activity_message);
    tvReply = findViewById(R.id.tv_reply);
    tvLikeReceived = findViewById(R.id.tv_like_received);
    tvSystemMessage = findViewById(R.id.tv_system_message);
    chatList = findViewById(R.id.rv_chat_list);

    // Starts as one list shared with the adapter, until showItemList replaces both references.
    messages = new ArrayList<>();
    adapter = new ChatListAdapter(this, messages);

    chatList.setLayoutManager(new LinearLayoutManager(this));

    tvReply.setOnClickListener(this);
    tvLikeReceived.setOnClickListener(this);
    tvSystemMessage.setOnClickListener(this);

    // 设置抽屉按钮
    chatList.setSwipeMenuCreator(swipeMenuCreator);
    // 设置抽屉点击事件
    chatList.setOnItemMenuClickListener(menuClickListener);
    // 关闭item滑动
    chatList.setItemViewSwipeEnabled(false);
    chatList.setAdapter(adapter);


    // 设置小红点参数
    badgeColor = Color.parseColor("#FFF76E9C");
    // Read once here, and used by showBadge whenever it first builds a badge.
    badgeOffsetX = getResources().getDimensionPixelOffset(R.dimen.dp_38);
    badgeOffsetY = getResources().getDimensionPixelOffset(R.dimen.dp_3);
    badgePadding = getResources().getDimensionPixelOffset(R.dimen.dp_4);
  }

  @Override
  public void onResume() {
    super.onResume();
    // 加载消息列表
    MessagePresenter messagePresenter = (MessagePresenter) presenter;
    // Reloads on every return to the screen the conversations whose ToPlayerId is the current user
    // id. An empty result calls onRefreshDone, which does nothing, so the previous list stays
    // shown.
    PlayerChatDbManager dbManager = PlayerChatDbManager.getInstance(messagePresenter.settingsRepo.context);
    String playerId = MyApplication.imageCacheName;
    List<Player> list = dbManager.playerDao.queryBuilder()
        .where(PlayerDao.Properties.ToPlayerId.eq(playerId)).build().list();
    if (list != null && list.size() > 0) {
      messagePresenter.getView().showItemList(list);
    } else {
      messagePresenter.getView().onRefreshDone();
    }
  }

  @Override
  public void onStart() {
    // Requests unread counts on every start, as a form post of playerId. The name and the value
    // are encoded with the same character set.
    super.onStart();
    // 加载未读消息条数
    MessagePresenter messagePresenter = (MessagePresenter) presenter;
    ServiceContainer model = messagePresenter.settingsRepo;
    UnreadCountCallback callback = new UnreadCountCallback(messagePresenter);
    MessageListRequest playerApi = model.cacheModel;
    String playerId = String.valueOf(playerApi.playerId);
    // 表单参数编码
    CommonUtils.httpPost("http://api.example/service/player/getUnreadNumber",
        new okhttp3.FormBody.Builder().add("playerId", playerId).build(),
        callback);
  }

  // 删除抽屉
  public SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
    // 右侧删除按钮
    SwipeMenuItem deleteItem = new SwipeMenuItem(this);
    // Background colour of the delete button.
    int width = getResources().getColor(R.color.color2EE5D9);
    deleteItem.setBackground(new ColorDrawable(width));
    deleteItem.setHeight(-1);
    deleteItem.setText("确认删除");
    deleteItem.setTextColor(getResources().getColor(R.color.colorFFFFFF));
    deleteItem.setTextSize(14);
    deleteItem.setWidth(CommonUtils.dpToPx(MessageActivity.this, 100));
    swipeRightMenu.addMenuItem(deleteItem);
  };

  public OnItemMenuClickListener menuClickListener = (menuBridge, position) -> {
    // 先关闭菜单
    // The swipe menu is closed before the row is removed.
    menuBridge.closeMenu();

    // 左、右侧菜单的position
    int menuPosition = menuBridge.getPosition();
    // position indexes messages. Chat records are deleted first, then the player row, then the
    // list entry, and the adapter is notified last.
    Player targetPlayer = messages.get(position);
    PlayerChatDbManager instance = PlayerChatDbManager.getInstance(this);
    Player player = messages.get(position);
    List<PlayerChatInfo> chatInfos = player.getChatInfos();
    if (chatInfos != null && chatInfos.size() > 0) {
      for (PlayerChatInfo chatInfo : chatInfos) {
        // Each chat record is deleted in its own transaction, so a failure part-way leaves earlier
        // deletions in place.
        instance.chatInfoDao.getSession().runInTx(new DeleteChatInfoTask(instance, chatInfo));
      }
    }
    instance.playerDao.delete(player);
    messages.remove(position);
    adapter.notifyItemRemoved(position);
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.tv_reply:
        intent = new Intent(this, ReplyListActivity.class);
        break;
      case R.id.tv_like_received:
        intent = new Intent(this, LikeReceivedActivity.class);
        break;
      case R.id.tv_system_message:
        intent = new Intent(this, SystemMessageActivity.class);
        break;
      default:
        return;
    }
    startActivity(intent);
  }


  @Override
  public void onRefreshDone() {

  }

  @Override
  public void showEmptyList() {
    // runOnUiThread lets this be called from any thread.
    runOnUiThread(() -> Toast.makeText(getApplicationContext(), R.string.network_error,
                                       Toast.LENGTH_SHORT).show());
  }

  @Override
  public void showPageInfo(int totalPage, int totalItem, int totalPageItem) {
    // The three counts map in order to replies, likes and system messages. A count above zero
    // makes its badge visible.
    runOnUiThread(() -> {
      boolean b = totalPage > 0;
      replyBadge = showBadge(replyBadge, tvReply, b);

      b = totalItem > 0;
      likeBadge = showBadge(likeBadge, tvLikeReceived, b);

      b = totalPageItem > 0;
      systemBadge = showBadge(systemBadge, tvSystemMessage, b);
    });
  }

  /**
   * Builds a badge once per target view, on first use, and stores it back through the return
   * value. Later calls only switch visibility.
   */
  private Badge showBadge(Badge badge,
                          View targetView,
                          boolean visible) {
    if (badge == null) {
      QBadgeView badgeView = new QBadgeView(this);
      badgeView.bindTarget(targetView);
      badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
      badgeView.setGravityOffset(this.badgeOffsetX, this.badgeOffsetY, false);
      badgeView.setBadgePadding(this.badgePadding, false);
      badgeView.setBadgeBackgroundColor(this.badgeColor);
      // 不显示阴影
      badgeView.setShowShadow(false);
      badgeView.invalidate();
      badge = badgeView;
    }
    ((QBadgeView) badge).setBadgeNumber(visible ? -1 : 0);
    return badge;
  }


}

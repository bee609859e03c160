/*
 * Loads older chat history a page at a time when the message list comes to rest at its top after
 * an upward drag. onScrolled records the direction, onScrollStateChanged acts once the list is
 * idle, and the activity's pendingFlag stops further queries after a page comes back empty.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.new_activity.ChatActivity;

import java.util.List;

import app.database.ChatMessageDao;

public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public boolean isScrollingUp = false;

    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.messageList.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                // 滑到顶部时加载更早的消息
                if (isScrollingUp && !this.activity.pendingFlag) {
                    // pageIndex is advanced before the query and stays advanced even when that
                    // page turns out empty.
                    this.activity.pageIndex += 1;
                    List<ChatMessageInfo> ds = ChatMessageDao.getInstance().queryMessages(this.activity.friendJid, this.activity.pageIndex, this.activity.pageSize);
                    if (!ds.isEmpty()) {
                        // Prepends the older page at position 0 so it sits above the messages
                        // already shown.
                        this.activity.adapter.addData(0, ds);
                    } else {
                        this.activity.pendingFlag = true;
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero also counts as upward.
        isScrollingUp = dy <= 0;
    }
}

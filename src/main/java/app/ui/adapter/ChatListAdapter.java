package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.greendao.db.PlayerChatInfoDao;
import com.pelvavik.baogu.greendao.db.PlayerDao;
import com.pelvavik.baogu.utils.MyApplication;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.db.chat.Player;
import app.db.chat.PlayerChatDbManager;
import app.db.chat.PlayerChatInfo;
import app.util.CommonUtils;

//聊天列表Adapter
public class ChatListAdapter extends RecyclerView.Adapter {

    /**
     * Conversation list. Every bind queries the local chat database on the calling thread for the
     * unread count and the last message.
     */
    public List<Player> chats;
    public Context context;

    public ChatListAdapter(Context context, List<Player> chats) {
        this.chats = chats;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatListViewHolder(LayoutInflater.from(context).inflate(R.layout.view_message_chat_item,
                parent, false), null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ChatListViewHolder viewHolder = (ChatListViewHolder) holder;
        final Player playerInfo = chats.get(position);

        PlayerChatDbManager dbManager = PlayerChatDbManager.getInstance(context);

        // Finds this player's row owned by the current user, matched by ToPlayerId =
        // imageCacheName. unique() throws if more than one row matches.
        Query<Player> chatQuery = dbManager.playerDao.queryBuilder()
                .where(PlayerDao.Properties.PlayerNo.eq(playerInfo.playerNo),
                        PlayerDao.Properties.ToPlayerId.eq(MyApplication.imageCacheName)).build();
        Player dbPlayer = chatQuery.unique();

        // Unread means type 2 and not yet read, matched by dbPlayer.id. The count is -1 when no
        // owned row exists, which hides the badge.
        int messageCount = dbPlayer == null ? -1
                : dbManager.chatInfoDao.queryBuilder()
                .where(PlayerChatInfoDao.Properties.PlayerId.eq(dbPlayer.id),
                        PlayerChatInfoDao.Properties.ReadState.eq(false),
                        PlayerChatInfoDao.Properties.Type.eq(2))
                .build().list().size();

        PlayerChatDbManager dbManager1 = PlayerChatDbManager.getInstance(context);
        // Messages are matched by playerInfo.id, not by dbPlayer.id.
        Query<PlayerChatInfo> chatQuery1 = dbManager1.chatInfoDao.queryBuilder()
                .where(PlayerChatInfoDao.Properties.PlayerId.eq(playerInfo.id)).build();
        // The last row is shown as the latest message. The query sets no explicit order.
        List<PlayerChatInfo> chatList = chatQuery1.list();

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(ImageUtils.toCdnUrl(playerInfo.headImage))
                .error(R.mipmap.placeholder_player_head))
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(CommonUtils.dpToPx(context, 22.0F))))
                .into(viewHolder.avatar);//加载

        viewHolder.nameText.setText(playerInfo.name);

        // An empty history leaves the content and date as they were. For the last message,
        // contentType 1 shows its text and any other type shows the picture label.
        if (chatList.size() > 0) {
            //设置显示为最后一句聊天
            viewHolder.contentText.setText(chatList.get(chatList.size() - 1).contentType == 1 ? chatList.get(chatList.size() - 1).textContent : "[图片]");
            //设置日期
            String dateStr = chatList.get(chatList.size() - 1).date;
            viewHolder.dateText.setText(DateUtils.timeAgoFromString(dateStr));
        }
        //设置未读消息数量
        if (messageCount > 0 && messageCount < 100) {
            // Counts from 1 to 99 are shown as a number. 100 or more shows an empty badge on the
            // "more" background. 0 or -1 hides the badge.
            viewHolder.unreadText.setVisibility(View.VISIBLE);
            viewHolder.unreadText.setText(String.valueOf(messageCount));
        } else if (messageCount > 99) {
            viewHolder.unreadText.setVisibility(View.VISIBLE);
            viewHolder.unreadText.setText("");
            // The background is changed only in this branch.
            viewHolder.unreadText.setBackground(context.getResources().getDrawable(R.mipmap.bg_unread_more));
        } else {
            viewHolder.unreadText.setText("");
            viewHolder.unreadText.setVisibility(View.GONE);
        }

        // The listener captures this row's Player, so the chat opened uses its playerNo.
        viewHolder.container.setOnClickListener(new ChatPlayerClickListener(this, playerInfo));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public class ChatListViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView avatar;
        public TextView nameText;
        public TextView contentText;
        public TextView dateText;
        public TextView unreadText;

        public ChatListViewHolder(@NonNull View itemView, ChatPlayerClickListener listener) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_chat_item);
            avatar = itemView.findViewById(R.id.iv_head_image);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            dateText = itemView.findViewById(R.id.tv_date);
            unreadText = itemView.findViewById(R.id.tv_unread_num);
        }

    }

}

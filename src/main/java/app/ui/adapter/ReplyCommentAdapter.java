/*
 * Lays out comment replies as chat bubbles, each row showing either a left or a right bubble.
 * onBindViewHolder compares the reply's player id with MyApplication.imageCacheName to choose the
 * side. It compares the same id with currentPlayerId to decide whether a producer badge appears.
 * Each holder looks up both bubbles once, so binding only toggles visibility and fills in avatar,
 * name and content.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.respondBeans.CommentReplyRespond;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.ImageUtils;

public class ReplyCommentAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<CommentReplyRespond> comments;

    public Context context;

    /**
     * Player whose replies get the producer badge. It is dereferenced with equals on every bind,
     * so it must be non-null before the first row binds.
     */
    public String currentPlayerId;

    public ReplyCommentAdapter(Context context, List<CommentReplyRespond> data) {
        this.inflater = LayoutInflater.from(context);
        this.comments = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyViewHolder(inflater.inflate(R.layout.view_reply_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
        // getItemCount reports comments.size(), so position indexes the list directly.
        CommentReplyRespond commentRespond = comments.get(position);

        com.orhanobut.logger.Logger.d("ReplyCommentAdapt.commentRespond:" + commentRespond.toString());

        com.orhanobut.logger.Logger.d("ReplyCommentAdapt.playerId:" + MyApplication.imageCacheName);

        // Replies from any player other than MyApplication.imageCacheName go on the left with
        // their nickname. Matching replies go on the right. getPlayerId must be non-null here.
        if (!commentRespond.getPlayerId().equals(MyApplication.imageCacheName)) {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.GONE);
            // The badge starts hidden because a recycled holder keeps the visibility from its
            // previous row.
            viewHolder.leftProducer.setVisibility(View.GONE);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getHeadUrl()))
                    .error(R.mipmap.load_error)).into(viewHolder.leftHead);
            //再判断是否为商家
            if (currentPlayerId.equals(commentRespond.getPlayerId())) {
                // For example, with currentPlayerId "p1", a left-side reply from "p1" shows the
                // left badge and one from "p2" does not.
                viewHolder.leftProducer.setVisibility(View.VISIBLE);
            }
            viewHolder.leftName.setText(commentRespond.getNickName());
            viewHolder.leftContent.setText(commentRespond.getContent());
        } else {
            // The right side mirrors the left: the badge is reset first, then shown only when the
            // reply's player equals currentPlayerId.
            viewHolder.rightProducer.setVisibility(View.GONE);
            //首先判断是否为商家
            if (currentPlayerId.equals(commentRespond.getPlayerId())) {
                viewHolder.rightProducer.setVisibility(View.VISIBLE);
            }
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            // Hiding the left bubble matters for recycled holders that last showed a left-side
            // reply.
            viewHolder.leftLayout.setVisibility(View.GONE);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getHeadUrl()))
                    .error(R.mipmap.load_error)).into(viewHolder.rightHead);
            //再判断是否为商家
            if (currentPlayerId.equals(commentRespond.getPlayerId())) {
                viewHolder.rightProducer.setVisibility(View.VISIBLE);
            }
            // Right-side rows always show 我 instead of the reply's nickname.
            viewHolder.rightName.setText("我");
            viewHolder.rightContent.setText(commentRespond.getContent());
        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Wraps view_reply_comment_item, which holds both bubbles. Exactly one bubble is made visible
     * on each bind.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        public View leftLayout;
        public CircleImageView leftHead;
        public ImageView leftProducer;
        public TextView leftName;
        public TextView leftContent;

        public View rightLayout;
        public CircleImageView rightHead;
        public ImageView rightProducer;
        public TextView rightName;
        public TextView rightContent;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);

            leftLayout = itemView.findViewById(R.id.view_reply_comment_item_left);
            leftHead = itemView.findViewById(R.id.iv_play_icon_left);
            leftProducer = itemView.findViewById(R.id.iv_producer_left);
            leftName = itemView.findViewById(R.id.tv_player_name_left);
            leftContent = itemView.findViewById(R.id.tv_comment_left);

            rightLayout = itemView.findViewById(R.id.view_reply_comment_item_right);
            rightHead = itemView.findViewById(R.id.iv_play_icon_right);
            rightProducer = itemView.findViewById(R.id.iv_producer_right);
            rightName = itemView.findViewById(R.id.tv_player_name_right);
            rightContent = itemView.findViewById(R.id.tv_comment_right);
        }

    }

}

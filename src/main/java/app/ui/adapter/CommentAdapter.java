/*
 * Binds a mutable list of comments into rows that each hold a left and a right layout, showing one
 * of them depending on whether the comment's player id equals MyApplication.imageCacheName.
 * updateLike and addReply change the matching comment in that shared list in place and then redraw
 * the whole list, so binding always reads the latest counts, reply previews and animation flags.
 * Each bind also builds nested adapters for the comment's pictures, parsed from '#'-joined
 * strings, and for its reply preview. currentUserId must be set before the first bind, because
 * both branches call equals on it.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;
import com.pelvavik.baogu.respondBeans.CommentReplyPictureRespond;
import com.pelvavik.baogu.respondBeans.CommentReplyRespond;
import com.pelvavik.baogu.respondBeans.PlayerLikeComment;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.DateUtils;
import app.common.ImageUtils;
import app.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Shared with the caller and mutated in place by updateLike and addReply, which find rows by
     * comment id, not by position.
     */
    public List<AllCommentRespond> comments;
    /**
     * Overwritten on every bind that has replies, so it only refers to the reply adapter of the
     * most recently bound row.
     */
    public ReplyCommentAdapter replyAdapter;
    public Context context;
    public CommentListener listener;
    /**
     * Not assigned by this class. Binding compares it with each comment's player id to add the
     * green border and producer badge, and copies it into every reply adapter.
     */
    public String currentUserId;

    public CommentAdapter(Context context, List<AllCommentRespond> comments, CommentListener listener) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Finds the first comment whose id equals the like's numeric comment id as a string (commentId
     * 42 matches id "42") and records a like on it: like flag set to 1, favour count plus one,
     * money added to the player income. A non-zero amount also arms the reward animation, with
     * type 0 for exactly 0.2 and type 1 for any other value. With no match nothing changes, but
     * the list is still redrawn.
     */
    public void updateLike(PlayerLikeComment playerLikeComment) {
        Iterator<AllCommentRespond> iterator = this.comments.iterator();

        // The outer loop runs at most once, because the inner do-while either runs out of comments
        // or stops at the match, and both paths return.
        while (true) {
            AllCommentRespond comment;
            do {
                if (!iterator.hasNext()) {
                    this.notifyDataSetChanged();
                    return;
                }

                comment = iterator.next();
            } while (!comment.getId().equals(String.valueOf(playerLikeComment.getCommentId())));

            if (playerLikeComment.getMoney() != 0.0D) {
                comment.setShowAnimation(true);
                comment.setShowAnimationType(playerLikeComment.getMoney() == 0.2D ? 0 : 1);
            }

            comment.setCommentLike(1);
            comment.setFavourNum(comment.getFavourNum() + 1);
            comment.setPlayerIncome(CommonUtils.add(comment.getPlayerIncome(), playerLikeComment.getMoney()));
            this.notifyDataSetChanged();
            return;
        }
    }

    /**
     * Raises the reply count of the comment with the same id as currentComment. The new reply is
     * appended to its preview list only while that list is non-null and holds fewer than two
     * entries. For example, a comment with two previewed replies and a count of 2 keeps its two
     * previews, but its count becomes 3, so binding then shows the see-all row, which appears only
     * for counts above 2.
     */
    public void addReply(AllCommentRespond currentComment, CommentReplyRespond commentReplyRespond) {
        List<CommentReplyRespond> replys = new ArrayList<>();
        Iterator<AllCommentRespond> iterator = this.comments.iterator();

        while (true) {
            AllCommentRespond comment;
            do {
                if (!iterator.hasNext()) {
                    this.notifyDataSetChanged();
                    return;
                }

                comment = iterator.next();
            } while (!comment.getId().equals(currentComment.getId()));

            replys = comment.getCommentReplyList();
            comment.setCommentReplyNumber(comment.getCommentReplyNumber() + 1);
            if (replys != null && replys.size() < 2) {
                replys.add(commentReplyRespond);
                comment.setCommentReplyList(replys);
            }
            this.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every item uses the same layout containing both halves, so viewType is not consulted.
        holder = new CommentViewHolder(this.inflater.inflate(R.layout.view_benefit_comment_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllCommentRespond commentRespond = this.comments.get(position);
        List pictureList = new ArrayList();
        Logger.d("commentRespond:" + commentRespond.toString());
        CommentReplyPictureRespond pictureRespond;
        // URLs, widths and heights are parallel '#'-separated strings read by index. The width and
        // height strings therefore need at least as many entries as the URL string, and each entry
        // other than "null" must parse as an integer or parseInt throws. Example: pictures "a#b",
        // widths "100#null" and heights "200#300" yield only picture a, sized 100 by 200.
        if (!TextUtils.isEmpty(commentRespond.getCommentPic())) {
            String[] picArr = commentRespond.getCommentPic().split("#");
            String[] widthArr = commentRespond.getWidth().split("#");
            String[] heightArr = commentRespond.getHeight().split("#");

            // Pictures without a known size are skipped.
            for (int i = 0; i < picArr.length; ++i) {
                if (!"null".equals(heightArr[i]) && !"null".equals(widthArr[i])) {
                    pictureRespond = new CommentReplyPictureRespond();
                    pictureRespond.setPictureUrl(picArr[i]);
                    pictureRespond.setPictureHeight(Integer.parseInt(heightArr[i]));
                    pictureRespond.setPictureWidth(Integer.parseInt(widthArr[i]));
                    pictureList.add(pictureRespond);
                }
            }
        }

        // The player's own comments are shown on the right, all others on the left.
        if (commentRespond.getPlayerId().equals(MyApplication.imageCacheName)) {
            ((CommentViewHolder)holder).leftRoot.setVisibility(View.GONE);
            // Right-hand branch: it shows a fixed label instead of the nickname, wires the delete
            // view and the long-click, and sends root taps to the reply listener rather than the
            // select listener used on the left.
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.rightRoot.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this.context.getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getHeadUrl())).error(R.mipmap.placeholder_player_head).into(((CommentViewHolder)holder).rightHeadIcon);
            commentViewHolder.rightProducerIcon.setVisibility(View.GONE);
            // When the comment's player is also currentUserId, the head gets a 2 dp border in
            // color84C849 and the producer badge is shown. The badge is hidden just above, so
            // recycled rows start without it.
            if (this.currentUserId.equals(commentRespond.getPlayerId())) {
                commentViewHolder.rightHeadIcon.setBorderOverlay(true);
                commentViewHolder.rightHeadIcon.setBorderWidth(CommonUtils.dpToPx(this.context, 2.0F));
                commentViewHolder.rightHeadIcon.setBorderColor(this.context.getResources().getColor(R.color.color84C849));
                commentViewHolder.rightProducerIcon.setVisibility(View.VISIBLE);
            }

            commentViewHolder.rightPlayerName.setText("我");
            commentViewHolder.rightComment.setText(commentRespond.getContent());
            commentViewHolder.rightPeCount.setText(String.valueOf(commentRespond.getPlayerIncome()));
            // The see-all row appears only when the total reply count exceeds the two replies the
            // preview can hold, and its text embeds that total.
            if (commentRespond.getCommentReplyNumber() > 2) {
                commentViewHolder.rightTotalReplyLayout.setVisibility(View.VISIBLE);
                commentViewHolder.rightTotalReplyNum.setText("查看全部" + commentRespond.getCommentReplyNumber() + "条回复");
            } else {
                commentViewHolder.rightTotalReplyLayout.setVisibility(View.GONE);
            }

            List<CommentReplyRespond> replays = commentRespond.getCommentReplyList();
            // A fresh reply adapter is built per bind, carrying currentUserId as currentPlayerId.
            // With no replies the adapter is cleared, so a recycled row cannot show another
            // comment's replies.
            if (replays != null && replays.size() > 0) {
                this.replyAdapter = new ReplyCommentAdapter(this.context, replays);
                this.replyAdapter.currentPlayerId = this.currentUserId;
                commentViewHolder.rightReplyList.setLayoutManager(new LinearLayoutManager(this.context));
                commentViewHolder.rightReplyList.setAdapter(this.replyAdapter);
            } else {
                commentViewHolder.rightReplyList.setAdapter(null);
            }

            // The count text is written only for counts of one or more. A zero count is hidden
            // further down with INVISIBLE instead, which also hides text left from a recycled row
            // while keeping its space.
            if (commentRespond.getFavourNum() >= 1) {
                commentViewHolder.rightLikeCount.setText(String.valueOf(commentRespond.getFavourNum()));
            }

            // Each listener gets this adapter and the bound comment and is created anew on every
            // bind, so a recycled row never acts on an older comment.
            commentViewHolder.rightRoot.setOnClickListener(new CommentReplyClickListener(this, commentRespond));
            // Pictures kept by the parse above go into a vertical list. With none, the adapter is
            // cleared for the same recycling reason as the replies.
            if (pictureList.size() > 0) {
                ReplyPictureAdapter adapter = new ReplyPictureAdapter(this.context, pictureList);
                commentViewHolder.rightPictureList.setLayoutManager(new LinearLayoutManager(this.context));
                commentViewHolder.rightPictureList.setAdapter(adapter);
            } else {
                commentViewHolder.rightPictureList.setAdapter(null);
            }

            commentViewHolder.rightCommentTime.setText(DateUtils.timeAgoFromString(commentRespond.getCommentDate()));
            // Like flag 0 shows the plain like icon; any other value, such as the 1 set by
            // updateLike, shows the liked icon.
            commentViewHolder.rightLikeIcon.setImageResource(commentRespond.getCommentLike() == 0 ? R.mipmap.comment_like : R.mipmap.comment_like_true);
            commentViewHolder.rightLikeCount.setVisibility(commentRespond.getFavourNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            commentViewHolder.rightDeleteReply.setOnClickListener(new CommentReportClickListener(this, commentRespond));
            commentViewHolder.rightLikeLayout.setOnClickListener(new CommentLikeClickListener(this, commentRespond));
            commentViewHolder.rightRoot.setOnLongClickListener(new CommentLongClickListener(this, commentRespond));
            // The reward badge and its animation toward the head icon run only when showAnimation
            // is set and the type is not -1. Type 0 uses image_add_02_pe and any other type uses
            // image_add_1_pe. The flags are read here but not cleared, so every rebind of that
            // comment replays the animation.
            if (commentRespond.isShowAnimation() && commentRespond.getShowAnimationType() != -1) {
                commentViewHolder.rightAddPeIcon.setImageResource(commentRespond.getShowAnimationType() == 0 ? R.mipmap.image_add_02_pe : R.mipmap.image_add_1_pe);
                commentViewHolder.rightAddPeIcon.setVisibility(View.VISIBLE);
                CommonUtils.startAddPeAnimation(commentViewHolder.rightAddPeIcon, commentViewHolder.rightHeadIcon);
            } else {
                commentViewHolder.rightAddPeIcon.setVisibility(View.GONE);
            }
        } else {
            ((CommentViewHolder)holder).leftRoot.setVisibility(View.VISIBLE);
            // Left-hand branch: the same steps as the right, but it shows the nickname, resets the
            // head border for other players, wires no delete or long-click, and uses the select
            // and others-like listeners.
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.rightRoot.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this.context.getApplicationContext()).load(ImageUtils.toCdnUrl(commentRespond.getHeadUrl())).error(R.mipmap.placeholder_player_head).into(((CommentViewHolder)holder).leftHeadIcon);
            commentViewHolder.leftProducerIcon.setVisibility(View.GONE);
            if (this.currentUserId.equals(commentRespond.getPlayerId())) {
                commentViewHolder.leftHeadIcon.setBorderOverlay(true);
                commentViewHolder.leftHeadIcon.setBorderWidth(CommonUtils.dpToPx(this.context, 2.0F));
                commentViewHolder.leftHeadIcon.setBorderColor(this.context.getResources().getColor(R.color.color84C849));
                commentViewHolder.leftProducerIcon.setVisibility(View.VISIBLE);
            } else {
                // Resetting overlay and width clears a border left on a recycled head icon by a
                // row belonging to currentUserId.
                commentViewHolder.leftHeadIcon.setBorderOverlay(false);
                commentViewHolder.leftHeadIcon.setBorderWidth(0);
            }

            commentViewHolder.leftPlayerName.setText(commentRespond.getNickName());
            commentViewHolder.leftComment.setText(String.valueOf(commentRespond.getContent()));
            commentViewHolder.leftPeCount.setText(String.valueOf(commentRespond.getPlayerIncome()));
            if (commentRespond.getCommentReplyNumber() > 2) {
                commentViewHolder.leftTotalReplyLayout.setVisibility(View.VISIBLE);
                commentViewHolder.leftTotalReplyNum.setText("查看全部" + commentRespond.getCommentReplyNumber() + "条回复");
            } else {
                commentViewHolder.leftTotalReplyLayout.setVisibility(View.GONE);
            }

            List<CommentReplyRespond> replys = commentRespond.getCommentReplyList();
            if (replys != null && replys.size() > 0) {
                this.replyAdapter = new ReplyCommentAdapter(this.context, replys);
                this.replyAdapter.currentPlayerId = this.currentUserId;
                commentViewHolder.leftReplyList.setLayoutManager(new LinearLayoutManager(this.context));
                commentViewHolder.leftReplyList.setAdapter(this.replyAdapter);
            } else {
                commentViewHolder.leftReplyList.setAdapter(null);
            }

            if (commentRespond.getFavourNum() >= 1) {
                commentViewHolder.leftLikeCount.setText(String.valueOf(commentRespond.getFavourNum()));
            }

            commentViewHolder.leftRoot.setOnClickListener(new CommentSelectClickListener(this, commentRespond));
            if (pictureList.size() > 0) {
                ReplyPictureAdapter adapter = new ReplyPictureAdapter(this.context, pictureList);
                commentViewHolder.leftPictureList.setLayoutManager(new LinearLayoutManager(this.context));
                commentViewHolder.leftPictureList.setAdapter(adapter);
            } else {
                commentViewHolder.leftPictureList.setAdapter(null);
            }

            commentViewHolder.leftCommentTime.setText(DateUtils.timeAgoFromString(commentRespond.getCommentDate()));
            commentViewHolder.leftLikeIcon.setImageResource(commentRespond.getCommentLike() == 0 ? R.mipmap.comment_like : R.mipmap.comment_like_true);
            commentViewHolder.leftLikeCount.setVisibility(commentRespond.getFavourNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            commentViewHolder.leftLikeLayout.setOnClickListener(new OthersCommentLikeClickListener(this, commentRespond));
            if (commentRespond.isShowAnimation() && commentRespond.getShowAnimationType() != -1) {
                commentViewHolder.leftAddPeIcon.setImageResource(commentRespond.getShowAnimationType() == 0 ? R.mipmap.image_add_02_pe : R.mipmap.image_add_1_pe);
                commentViewHolder.leftAddPeIcon.setVisibility(View.VISIBLE);
                CommonUtils.startAddPeAnimation(commentViewHolder.leftAddPeIcon, commentViewHolder.leftHeadIcon);
            } else {
                commentViewHolder.leftAddPeIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reads the shared list live, so a caller that adds or removes comments must notify the
     * adapter itself.
     */
    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    /**
     * Looks up both halves of the row once at creation; binding then shows one half and hides the
     * other. The casts must match the view types in view_benefit_comment_item, where the left like
     * area is a RelativeLayout but the right one is a LinearLayout, or creation throws
     * ClassCastException.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {


        public View leftRoot;
        public CircleImageView leftHeadIcon;
        public ImageView leftProducerIcon;
        public TextView leftPlayerName;
        public TextView leftComment;

        public RecyclerView leftPictureList;
        public RecyclerView leftReplyList;
        public TextView leftCommentTime;
        public TextView leftPeCount;
        public TextView leftTotalReplyNum;
        public RelativeLayout leftTotalReplyLayout;
        public TextView leftLikeCount;
        public RelativeLayout leftLikeLayout;

        public ImageView leftLikeIcon;
        public ImageView leftAddPeIcon;

        public View rightRoot;
        public CircleImageView rightHeadIcon;
        public ImageView rightProducerIcon;
        public TextView rightPlayerName;
        public TextView rightComment;

        public RecyclerView rightPictureList;
        public RecyclerView rightReplyList;
        public TextView rightCommentTime;
        public TextView rightPeCount;
        public TextView rightTotalReplyNum;
        public RelativeLayout rightTotalReplyLayout;
        public TextView rightLikeCount;
        public LinearLayout rightLikeLayout;

        public ImageView rightLikeIcon;
        public TextView rightDeleteReply;
        public ImageView rightAddPeIcon;


        public CommentViewHolder(View itemView) {
            super(itemView);

            leftRoot = itemView.findViewById(R.id.view_benefit_comment_item_left);
            leftHeadIcon = (CircleImageView) itemView.findViewById(R.id.iv_play_icon_left);
            leftProducerIcon = (ImageView) itemView.findViewById(R.id.iv_producer_left);
            TextView mTvReplyPlayerLeft = (TextView) itemView.findViewById(R.id.tv_reply_player_left);
            leftPlayerName = (TextView) itemView.findViewById(R.id.tv_player_name_left);
            leftComment = (TextView) itemView.findViewById(R.id.tv_comment_left);
            leftPictureList = (RecyclerView) itemView.findViewById(R.id.rv_product_image_left);
            leftReplyList = (RecyclerView) itemView.findViewById(R.id.recycle_view_reply_left);
            leftCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time_left);
            TextView mTvReplayLeft = (TextView) itemView.findViewById(R.id.tv_replay_left);
            leftPeCount = (TextView) itemView.findViewById(R.id.pe_count_left);
            leftTotalReplyNum = (TextView) itemView.findViewById(R.id.tv_total_reply_num_left);
            leftTotalReplyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_total_reply_num_left);
            leftLikeCount = (TextView) itemView.findViewById(R.id.like_count_left);
            leftLikeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_like_left);
            leftLikeIcon = (ImageView) itemView.findViewById(R.id.iv_like_left);
            leftAddPeIcon = (ImageView) itemView.findViewById(R.id.iv_left_player_add_pe);


            rightRoot =  itemView.findViewById(R.id.view_benefit_comment_item_right);
            rightHeadIcon = (CircleImageView) itemView.findViewById(R.id.iv_play_icon_right);
            rightProducerIcon = (ImageView) itemView.findViewById(R.id.iv_producer_right);
            TextView mTvReplyPlayerRight = (TextView) itemView.findViewById(R.id.tv_reply_player_right);
            rightPlayerName = (TextView) itemView.findViewById(R.id.tv_player_name_right);
            rightComment = (TextView) itemView.findViewById(R.id.tv_comment_right);
            rightPictureList = (RecyclerView) itemView.findViewById(R.id.rv_product_image_right);
            rightReplyList = (RecyclerView) itemView.findViewById(R.id.recycle_view_reply_right);
            rightCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time_right);
            TextView mTvReplayRight = (TextView) itemView.findViewById(R.id.tv_replay_right);
            rightPeCount = (TextView) itemView.findViewById(R.id.pe_count_right);
            rightTotalReplyNum = (TextView) itemView.findViewById(R.id.tv_total_reply_num_right);
            rightTotalReplyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_total_reply_num_right);
            rightLikeCount = (TextView) itemView.findViewById(R.id.like_count_right);
            rightLikeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like_right);
            rightLikeIcon = (ImageView) itemView.findViewById(R.id.iv_like_right);
            rightDeleteReply = (TextView) itemView.findViewById(R.id.tv_delete_reply_right);
            rightAddPeIcon = (ImageView) itemView.findViewById(R.id.iv_right_player_add_pe);

        }

    }

}

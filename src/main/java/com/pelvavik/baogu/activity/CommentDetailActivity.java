/*
 * Shows one comment with its replies: a header view holds the commenter, text, pictures, income
 * and like count, and a RecyclerView lists the replies under it. onCreate reads the player,
 * comment and product ids from the intent and attaches the header to the adapter. onResume
 * requests the comment data, and the presenter answers through the CommentDetailView methods,
 * which hop onto the UI thread before touching views. Follow and like clicks go through the
 * presenter's model, replying opens CommentReplyActivity, and removing a reply trims the list and
 * posts a DeleteCommentReplyBean on the event bus.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CommentDetailAdapt;
import com.pelvavik.baogu.component.CommentRVLinLayoutManager;
import com.pelvavik.baogu.component.ProductActionBar;
import com.pelvavik.baogu.entity.DeleteCommentReplyBean;
import com.pelvavik.baogu.respondBeans.CommentDetailRespond;
import com.pelvavik.baogu.respondBeans.CommentReplyList;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;
import com.pelvavik.baogu.respondBeans.Commenter;
import com.pelvavik.baogu.respondBeans.PlayerLikeComment;
import com.pelvavik.baogu.utils.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import app.event.EventBusUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import com.bumptech.glide.Glide;
import app.util.CommonUtils;
import app.common.ImageUtils;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.BrowseImageClickListener;
import app.ui.listeners.CommentDetailScrollListener;
import app.ui.adapter.PlaceholderListener;
import app.view.callback.CommentDetailView;
import app.presenter.ActionResponseCallback;
import app.presenter.CommentReplyCallback;
import app.presenter.PlayerLikeSilentCallback;
import app.presenter.CommentDetailPresenter;
import okhttp3.FormBody;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, CommentDetailView,
        PlaceholderListener {

    public ProductActionBar productActionBar;
    public RecyclerView commentRecycler;
    public View headerView;
    public TextView followButton, nicknameText, assetsText, playerIncomeText, fansNumText, contentText, totalReplyText, likeNumText, replyEditText;
    public ImageView productMarkImage, addPlayerPeImage, addPlayerBarPeImage, likeImage;
    public CircleImageView headImage;
    public LinearLayout pictureLayout;

    public Context context;

    /**
     * Both ids come from intent extras and are sent with every reload and follow request;
     * commentId also goes with likes, with the reply screen's extras and with the delete event.
     */
    public String commentId, playerId;
    public String productPlayerId;
    public int productId;
    /**
     * Set from the commenter's follow flag in showCommentDetail, where it decides the follow
     * button's visibility, and forced to true in showNoMoreComments.
     */
    public boolean isFollowing;
    /**
     * Chooses which badge updateAddPlayerPe shows and is passed to the action bar's
     * updateVisibility; nothing in this class assigns it, so it keeps its default false unless set
     * from outside.
     */
    public boolean isPlayerComment;

    public CommentDetailAdapt adapter;
    /**
     * Holds the last response given to showCommentDetail; null until the first one arrives.
     */
    public CommentDetailRespond commentDetail;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Click handlers and the delete dialog cast presenter to CommentDetailPresenter, so this must keep
        // returning that type.
        return new CommentDetailPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The follow control in the action bar and the one in the header share one handler,
            // which asks the data source to follow playerId.
            case R.id.actionbar_follow:
            case R.id.tv_follow: {
                CommentDetailPresenter commentDetailPresenter = (CommentDetailPresenter) presenter;
                commentDetailPresenter.model.dataSource.followPlayer(playerId, new ActionResponseCallback(commentDetailPresenter));
                break;
            }
            // Likes the top comment itself; the silent callback is given commentId along with the
            // presenter.
            case R.id.iv_like: {
                CommentDetailPresenter commentDetailPresenter = (CommentDetailPresenter) presenter;
                commentDetailPresenter.model.likeComment(commentId, new PlayerLikeSilentCallback(commentDetailPresenter, commentId));
                break;
            }
            // Tapping the reply field opens the reply screen with reply id 0 and an empty name,
            // not a particular reply's id and nickname.
            case R.id.et_comment_reply:
                startCommentReply(0, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.activity_comment_detail);

        context = this;

        // A missing int extra leaves productId at 0, and missing string extras leave the ids null.
        playerId = getIntent().getStringExtra("playerId");
        commentId = getIntent().getStringExtra("commentId");
        productId = getIntent().getIntExtra("productId", 0);
        productPlayerId = getIntent().getStringExtra("productPlayerId");

        // Inflated without a parent because the adapter takes it as its header in addHeaderView
        // below.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.view_comment_detail_head, null);
        }
        headImage = headerView.findViewById(R.id.iv_head_img);
        nicknameText = headerView.findViewById(R.id.tv_nickname);
        productMarkImage = headerView.findViewById(R.id.iv_product_mark);
        followButton = headerView.findViewById(R.id.tv_follow);
        pictureLayout = headerView.findViewById(R.id.ll_picture);
        assetsText = headerView.findViewById(R.id.tv_assets);
        fansNumText = headerView.findViewById(R.id.tv_fans_num);
        contentText = headerView.findViewById(R.id.tv_content);
        playerIncomeText = headerView.findViewById(R.id.tv_player_income);
        likeImage = headerView.findViewById(R.id.iv_like);
        likeNumText = headerView.findViewById(R.id.iv_like_num);

        // The list, reply field, bar badge and action bar are in the activity layout, so they are
        // looked up on the activity, while the other widgets come from headerView.
        commentRecycler = findViewById(R.id.rv_comment_detail);
        totalReplyText = headerView.findViewById(R.id.tv_total_reply);

        replyEditText = findViewById(R.id.et_comment_reply);
        addPlayerPeImage = headerView.findViewById(R.id.iv_add_player_pe);
        addPlayerBarPeImage = findViewById(R.id.iv_add_player_bar_pe);

        productActionBar = findViewById(R.id.product_actionbar);
        productActionBar.setOnFollowClickListener(this);
        replyEditText.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        followButton.setOnClickListener(this);

        // The adapter starts empty, and producerId is set before any row is bound so it is in
        // place for every reply row.
        adapter = new CommentDetailAdapt(R.layout.view_benefit_comment_item, new ArrayList<>(), this);
        adapter.producerId = productPlayerId;
        commentRecycler.setLayoutManager(new CommentRVLinLayoutManager(this));
        commentRecycler.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        commentRecycler.addOnScrollListener(new CommentDetailScrollListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the comment and its replies every time the page comes to the front
        CommentDetailPresenter commentDetailPresenter = (CommentDetailPresenter) presenter;
        CommentReplyCallback callback = new CommentReplyCallback(commentDetailPresenter);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // String.valueOf turns a null id into the text "null", so the form always carries both
        // fields.
        formBuilder.add("playerId", String.valueOf(playerId));
        formBuilder.add("commentId", String.valueOf(commentId));
        CommonUtils.postForm("https://rest.api.example/service/player/commentReplyInfo", formBuilder.build(), callback);
    }

    @Override
    public void showCommentsEmpty() {

    }

    @Override
    public void showNoMoreComments() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the commenter as followed, refreshes the action bar's visibility with that
                // state and hides the header's follow button.
                isFollowing = true;
                productActionBar.updateVisibility(isPlayerComment, TextUtils.equals(playerId, MyApplication.imageCacheName), true);
                followButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCommentCount(int commentId, int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentReplyList deletedReply = null;
                for (CommentReplyList reply : adapter.getData()) {
                    if (reply.getId() == commentId) {
                        deletedReply = reply;
                        break;
                    }
                }
                // With no matching reply, the list is left as is, but the count text and EventBusUtils.post
                // still run.
                if (deletedReply != null) {
                    adapter.getData().remove(deletedReply);
                    adapter.notifyDataSetChanged();
                }
                // The count comes from the adapter's rows, which no longer hold the deleted reply.
                totalReplyText.setText("全部回复(" + adapter.getData().size() + ")条");
                // The commentId parameter is a reply id and hides the field of the same name, so
                // the parent comment id is read through CommentDetailActivity.this; with five rows
                // and one removed, the count above reads 4.
                EventBusUtils.post(new DeleteCommentReplyBean(commentId, CommentDetailActivity.this.commentId));
            }
        });
    }

    @Override
    public void showLikeResult(PlayerLikeComment likeComment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Income and like count are read back from the TextViews, so they must still hold
                // the plain numbers written by showCommentDetail; a like count of 4 becomes 5.
                playerIncomeText.setText(String.valueOf(CommonUtils.add2(Double.valueOf(playerIncomeText.getText().toString()), likeComment.getMoney())));
                likeImage.setImageResource(R.mipmap.comment_like_true);
                likeNumText.setText(String.valueOf(Integer.valueOf(likeNumText.getText().toString()) + 1));
                // Shows the income badge for the money this like earned.
                updateAddPlayerPe(likeComment.getMoney());
            }
        });
    }

    @Override
    public void showCommentDetail(CommentDetailRespond commentDetailRespond) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentDetail = commentDetailRespond;

                Commenter commenter = commentDetailRespond.getCommenter();
                productActionBar.setNickname(commenter.getCommenterName());
                productActionBar.setPlayerHeadImg(commenter.getCommenterHeadUrl());

                nicknameText.setText(commenter.getCommenterName());
                Glide.with(getApplicationContext())
                        .load(ImageUtils.toCdnUrl(commenter.getCommenterHeadUrl()))
                        .placeholder(R.mipmap.loading_rectangle)
                        .error(R.mipmap.load_error)
                        .centerCrop()
                        .into(headImage);

                // The product mark is only ever hidden here, so once a response hides it, later
                // reloads leave it hidden.
                if (!TextUtils.equals(productPlayerId, commenter.getPlayerId())) {
                    productMarkImage.setVisibility(View.GONE);
                }
                isFollowing = commenter.getIsFollow() == 1;
                // The follow button is hidden when already following or when playerId equals
                // MyApplication.imageCacheName.
                followButton.setVisibility(isFollowing || TextUtils.equals(playerId, MyApplication.imageCacheName) ? View.GONE : View.VISIBLE);
                assetsText.setText(String.valueOf(commenter.getAssets()));
                fansNumText.setText(String.valueOf(commenter.getFansNum()));
                contentText.setText(commenter.getContent());
                updateCommentPics(commenter.getCommentPic(), commenter.getWidth(), commenter.getHeight());
                playerIncomeText.setText(String.valueOf(commenter.getPlayerIncome()));
                // A commentLike of 0 shows the plain icon; any other value shows the liked icon.
                likeImage.setImageResource(commenter.getCommentLike() == 0 ? R.mipmap.comment_like : R.mipmap.comment_like_true);
                likeNumText.setText(String.valueOf(commenter.getFavourNum()));
                totalReplyText.setText("全部回复(" + (commentDetailRespond.getCommentReplyList() == null ? 0 : commentDetailRespond.getCommentReplyList().size()) + ")条");

                // Only a non-empty reply list touches the adapter; with a null or empty list the
                // rows from the previous load stay.
                if (commentDetailRespond.getCommentReplyList() != null && commentDetailRespond.getCommentReplyList().size() > 0) {
                    // On a reload with rows present, the data is replaced and the list scrolls to
                    // getData().size(); the header sits at position 0, so with 3 replies they
                    // occupy positions 1 to 3 and position 3 is the last reply. A first load
                    // appends without scrolling.
                    if (adapter.getData().size() > 0) {
                        adapter.replaceData(commentDetailRespond.getCommentReplyList());
                        adapter.notifyDataSetChanged();
                        commentRecycler.scrollToPosition(adapter.getData().size());
                    } else {
                        adapter.addData(commentDetailRespond.getCommentReplyList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void showRetry() {

    }

    // Shows the income badge (0.2 or 1) next to the commenter's head image
    public final void updateAddPlayerPe(double peNum) {
        // A value of 0 changes nothing; exactly 0.2 picks the 0.2 image and every other non-zero
        // value picks the 1 image. Both badges get the image, isPlayerComment decides which one is
        // visible, and each shakes beside its own head image.
        if (peNum != 0) {
            addPlayerPeImage.setImageResource(peNum == 0.2 ? R.mipmap.image_add_02_pe : R.mipmap.image_add_1_pe);
            addPlayerBarPeImage.setImageResource(peNum == 0.2 ? R.mipmap.image_add_02_pe : R.mipmap.image_add_1_pe);
            addPlayerBarPeImage.setVisibility(isPlayerComment ? View.VISIBLE : View.GONE);
            addPlayerPeImage.setVisibility(isPlayerComment ? View.GONE : View.VISIBLE);
            CommonUtils.playShakeAnimation(addPlayerPeImage, headImage);
            CommonUtils.playShakeAnimation(addPlayerBarPeImage, productActionBar.getPlayerImage());
        }
    }

    // Pictures, widths and heights arrive as parallel "#"-separated lists
    private void updateCommentPics(String commentPicStr, String widthStr, String heightStr) {
        // All three lists must be non-empty; otherwise nothing is rebuilt and any earlier pictures
        // stay.
        if (!TextUtils.isEmpty(commentPicStr) && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
            // Clearing first keeps a reload from stacking a second copy of the pictures.
            pictureLayout.removeAllViews();
            int dp12 = getResources().getDimensionPixelSize(R.dimen.dp_12);
            // One LayoutParams with a 12dp top margin is shared by every picture view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, dp12, 0, 0);
            String[] picStr = commentPicStr.split("#");
            final String[] widths = widthStr.split("#");
            final String[] heights = heightStr.split("#");
            for (int index = 0; index < picStr.length; index++) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                simpleDraweeView.setLayoutParams(layoutParams);
                // A "null" width or height skips that picture: its view is created but never
                // added, while index still advances, so later pictures keep their positions in
                // picStr.
                if ("null".equals(widths[index]) || "null".equals(heights[index])) continue;
                float f = Float.valueOf(widths[index]);
                float s = Float.valueOf(heights[index]);
                // A width of 300 and height of 200 give a ratio of 1.5; a zero in either leaves
                // the view's default ratio.
                if (f != 0 && s != 0) simpleDraweeView.setAspectRatio(f / s);
                CommonUtils.loadCdnImage(picStr[index], simpleDraweeView);
                // The listener gets the full arrays plus this picture's index, so the browser can
                // open at it.
                simpleDraweeView.setOnClickListener(new BrowseImageClickListener(this,
                        index, picStr, widths, heights));
                pictureLayout.addView(simpleDraweeView);
            }
        }
    }

    /**
     * Opens the reply screen for this comment; formCommentDetail marks it as coming from here, and
     * replyId with nickname name the reply being answered.
     */
    public final void startCommentReply(int replyId, String nickname) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productPlayerId", productPlayerId);
        intent.putExtra("formCommentDetail", true);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentReplyId", replyId);
        intent.putExtra("commentReplyName", nickname);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReplyCommentData(CommentReplyProductRespond commentCallBack) {
        updateAddPlayerPe(commentCallBack.getMoney());
    }

    @Override
    public void showCommentsRefreshed() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the EventBusUtils.register(this) call in onCreate.
        EventBusUtils.unregister(this);
    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void showUnlikeResult(PlayerLikeComment likeComment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the reply matching likeComment's comment id as liked and adds one to its
                // like count. Money of 0.2 gives animation type 0, any other non-zero money type
                // 1, and 0 no animation; the money is added to the reply's income with
                // CommonUtils.add2.
                CommentReplyList likedReply = new CommentReplyList();
                int position = -1;
                for (CommentReplyList reply : adapter.getData()) {
                    // The comment id is turned into text and parsed to an int so it can be
                    // compared with the reply's int id.
                    if (reply.getId() != Integer.parseInt(String.valueOf(likeComment.getCommentId()))) {
                        continue;
                    }
                    reply.setCommentLike(1);
                    if (likeComment.getMoney() != 0) {
                        reply.setShowAnimation(true);
                        reply.setShowAnimationType(likeComment.getMoney() == 0.2 ? 0 : 1);
                    }
                    reply.setFavourNum(reply.getFavourNum() + 1);
                    reply.setPlayerIncome(CommonUtils.add2(reply.getPlayerIncome(), likeComment.getMoney()));
                    position = adapter.getData().indexOf(reply);
                    likedReply = reply;
                    break;
                }
                // The changed reply is removed and put back at the same index before a full
                // refresh; if no reply matched, position stays -1 and the list is left untouched.
                if (position > -1) {
                    adapter.getData().remove(position);
                    adapter.getData().add(position, likedReply);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

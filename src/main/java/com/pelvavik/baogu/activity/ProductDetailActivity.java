/*
 * Shows one product with its author, pictures, linked stock and two comment lists, and lets the
 * reader like, follow, comment, share, shield, report or edit it. onCreate binds the views and
 * adapters and then sends the product-info and player-info requests. Each network answer comes
 * back as a Message to messageHandler, whose branch on message.what parses the JSON and writes
 * productDetail, stockDetail, playerInfo, isSelf, isFollowing or nextIndex before refreshing
 * views. Event bus subscriptions deliver comments or replies added elsewhere, and reply deletions,
 * and adjust the adapters in place. productDetail stays null until the first info answer, so click
 * handling and most helpers depend on that answer having arrived.
 */
package com.pelvavik.baogu.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CommentRVLinLayoutManager;
import com.pelvavik.baogu.component.EditProductDialog;
import com.pelvavik.baogu.component.ProductActionBar;
import com.pelvavik.baogu.component.ShareDialog;
import com.pelvavik.baogu.entity.DeleteCommentReplyBean;
import com.pelvavik.baogu.entity.OpenShare;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.entity.ProductDetail;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.entity.StockInProductDetail;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;
import com.pelvavik.baogu.respondBeans.CommentReplyRespond;
import com.pelvavik.baogu.respondBeans.PlayerLikeComment;
import com.pelvavik.baogu.utils.MyApplication;

import api.player.PlayerApi;
import api.player.PlayerLikeCallback;
import api.player.PlayerProductApi;
import api.player.ProductBlockApi;
import api.player.TagApi;
import app.common.DateUtils;
import app.common.ImageUtils;
import app.event.EventBusUtils;
import app.share.ShareHelper;
import app.support.ListUtils;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.CommentListener;
import app.ui.listeners.ProductDetailDialogListener;
import app.ui.listeners.ProductImageClickListener;
import app.ui.listeners.QqLoginHelper;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品详情页面
 */
public class ProductDetailActivity extends QqLoginHelper implements View.OnClickListener, CommentListener
{
    public static final int DEFAULT_INT = 0;
    public TextView likeButton;
    /**
     * Set to this activity in onCreate; used for toasts, dialogs and intents.
     */
    public Context context;
    public ProductActionBar productActionBar;
    public NestedScrollView scrollView;
    public EditProductDialog editProductDialog;
    /**
     * allCommentAdapter holds the full paged list and benefitCommentAdapter holds
     * incomeCommentList from the info answer; both take like updates and replies, and get the
     * owner's player id as currentUserId.
     */
    public CommentAdapter allCommentAdapter, benefitCommentAdapter;
    /* 顶部信息布局 */
    public ImageView headImage, editImage;
    public TextView followText;
    public TextView nicknameText, assetsText, fansNumText;

    public SimpleDraweeView companyIcon;

    /* 内容布局 */
    public TextView titleText, contentText;
    /**
     * Rises and fades in showPlayerPe, which hides it when no stock is linked.
     */
    public LinearLayout addPeAnimationLayout;

    /**
     * Score badges beside the actionbar avatar, the header avatar and the company area;
     * showPlayerPe gives all three the same image.
     */
    public ImageView playerBarAddPeImage, playerAddPeImage, companyAddPeImage;
    /* 日期收益 */
    public TextView dateText, playerIncomeText;
    /* 图标 */
    public ImageView likeImage, commentImage, optionImage;

    /* 回复 */
    public TextView replyEditText;

    public TextView companyNameText, currentPriceText, profitText, riseRateText;
    public ImageView companyHeadImage;
    public ImageView profitImage;
    /**
     * emptyLayout is shown when a comments page comes back empty, and hidden once a comment is
     * listed or added.
     */
    public LinearLayout emptyLayout, benefitCommentLayout, allCommentLayout;
    public RecyclerView allCommentRecycler, benefitCommentRecycler;
    public TextView allCommentNumText;

    /**
     * 作品对象
     */
    public ProductDetail productDetail;
    /**
     * 股票对象
     */
    public StockInProductDetail stockDetail;
    /**
     * 是否自己的作品
     */
    public boolean isSelf;
    /**
     * 是否关注
     */
    public boolean isFollowing;
    /**
     * 作品id
     */
    public int productId;
    /**
     * 下一页索引
     */
    public int nextIndex = 0;

    /*控件高度*/
    public double actionBarHeight;

    /**
     * Kept as a field because the like click and onActivityResult reuse it after the first load in
     * onCreate.
     */
    public PlayerProductApi productApi;
    public TagApi tagApi;

    /**
     * The viewing player's own info from the 2004 answer; getData reads its nickname, so it must
     * have arrived before a comment or reply event.
     */
    public PlayerInfo playerInfo;

    /**
     * 最新回复
     */
    public CommentReplyProductRespond commentReply;

    /**
     * Set by the scroll listener; read by showPlayerPe and the follow answer to choose which badge
     * and which actionbar buttons show.
     */
    public boolean isActionBarShown;

    /**
     * Built during activity construction, so it uses the main thread's looper and every branch may
     * touch views. Each branch except 2001 and 2008 expects message.obj to be a JSON string with
     * an integer code; any code other than 200 is ignored, and a JSONException is only printed.
     */
    public Handler messageHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            // an answer that comes after the screen closed is dropped
            if (isDestroyed())
            {
                return true;
            }
            switch (message.what)
            {
                case 1003:
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            // The info answer carries the product, its stock and the first pages
                            // of both comment lists. isSelf compares the owner with
                            // MyApplication.imageCacheName, and loadIncomeComments runs last
                            // because it reads productDetail for the count.
                            nextIndex = object.getInt("nextIndex");
                            String productInfo = object.getString("productInfo");
                            String sharesInfo = object.getString("sharesInfo");
                            Gson gsonParser = new Gson();
                            productDetail = gsonParser.fromJson(productInfo, ProductDetail.class);
                            isSelf = TextUtils.equals(productDetail.getPlayerId(), MyApplication.imageCacheName);
                            isFollowing = productDetail.getIsFollow() == 1;
                            // A sharesInfo of JSON null parses to a null stockDetail, which
                            // showStockInfo and showPlayerPe treat as no linked stock.
                            stockDetail = gsonParser.fromJson(sharesInfo, StockInProductDetail.class);
                            showProductInfo();
                            showStockInfo();
                            loadIncomeComments(productDetail.getPlayerId(), object);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 1004:
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            // The answer's money drives the badge image, is added to both income
                            // and assets, and is posted on the event bus with the product id.
                            double income = object.getDouble("money");
                            showPlayerPe(income);
                            addIncome(income);
                            likeImage.setImageResource(R.mipmap.product_like_true);
                            EventBusUtils.post(new ProductLikeBean(productId, income));
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 1005:
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            // Further pages are appended to allCommentAdapter; productDetail must
                            // already be set, since its owner id becomes currentUserId.
                            nextIndex = object.getInt("nextIndex");
                            loadComments(productDetail.getPlayerId(), object);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 1006:
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            String productInfo = object.getString("productInfo");
                            // This branch takes the owner id from the answer's own productInfo, so
                            // it does not need productDetail to be set.
                            ProductDetail moreProduct = new Gson().fromJson(productInfo, ProductDetail.class);
                            nextIndex = object.getInt("nextIndex");
                            loadComments(moreProduct.getPlayerId(), object);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    // A follow success carries no payload; the header follow text hides and the
                    // actionbar buttons are recomputed.
                    isFollowing = true;
                    followText.setVisibility(View.GONE);
                    productActionBar.updateVisibility(isActionBarShown, isSelf, isFollowing);
                    break;
                case 4015:
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            // On success a toast is shown and the screen closes.
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 2004:
                {
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            String playerInfo = object.getString("playerInfo");
                            Gson gsonParser = new Gson();
                            // The outer class is named explicitly because the local string
                            // playerInfo shadows the field.
                            ProductDetailActivity.this.playerInfo = gsonParser.fromJson(playerInfo, PlayerInfo.class);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                    break;
                case 2008:
                    // Here message.obj is an already parsed PlayerLikeComment, not JSON, and both
                    // lists apply it because one comment can appear in each.
                    PlayerLikeComment entity = (PlayerLikeComment) message.obj;
                    allCommentAdapter.updateLike(entity);
                    benefitCommentAdapter.updateLike(entity);
                    break;
                case 6012:
                {
                    try
                    {
                        JSONObject object = new JSONObject((String) message.obj);
                        int code = object.getInt("code");
                        if (code == 200)
                        {
                            Toast.makeText(context, "屏蔽成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
            return true;
        }
    });

    /**
     * productDetail must be non-null, since its player id is passed as the product owner.
     */
    public void openCommentDetail(AllCommentRespond respond)
    {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("playerId", respond.getPlayerId());
        intent.putExtra("productId", productId);
        intent.putExtra("commentId", respond.getId());
        intent.putExtra("productPlayerId", productDetail.getPlayerId());
        startActivity(intent);
    }

    /**
     * The liker id comes from a new PlayerApi's playerId field; PlayerLikeCallback gets that same
     * api, the comment id and messageHandler.
     */
    public void likeComment(String commentId, String playerId)
    {
        PlayerApi playerApi = new PlayerApi();
        Handler handler = messageHandler;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("playerId", String.valueOf(playerApi.playerId));
        formBuilder.add("commentId", commentId);
        CommonUtils.postRequest("http://rest.app.example/service/player/playerLikeComment", formBuilder.build(),
                new PlayerLikeCallback(playerApi, commentId, handler));
    }

    /**
     * Runs on the main thread for each comment or reply posted to the event bus. The comment count
     * rises before the type check, so a type other than 0 or 1 still counts and pays out but adds
     * nothing to the lists. The event's money then plays the badge animation and is added to
     * income.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(CommentReplyProductRespond productRespond)
    {
        this.commentReply = productRespond;
        PlayerInfo info = playerInfo;
        productDetail.setCommentNum(productDetail.getCommentNum() + 1);
        allCommentNumText.setText(String.format(Locale.getDefault(), "全部评论(%d)", productDetail.getCommentNum()));
        // Hiding the empty hint here covers the first comment on a product that had none.
        if (emptyLayout.getVisibility() == View.VISIBLE)
        {
            emptyLayout.setVisibility(View.GONE);
        }
        if (commentReply.getType() == 0)//回复商品评论  创建评论实体类对象插到adapter末尾
        {
            // The new comment is built locally from the event and the viewer's own fields, so it
            // appears at the end of the list without a reload.
            AllCommentRespond comment = new AllCommentRespond();
            comment.setId(commentReply.getCommentId());
            comment.setCommentDate(commentReply.getCommentDate());
            comment.setPlayerId(MyApplication.imageCacheName);
            comment.setHeadUrl(MyApplication.channelName);
            comment.setProductId(commentReply.getProducter());
            comment.setNickName(info.getNickName());
            comment.setContent(commentReply.getContent());
            comment.setCommentPic(commentReply.getPicture());
            comment.setHeight(commentReply.getHeight());
            comment.setWidth(commentReply.getWidth());
            // When the adapter has no items yet, the owner id is also set and allCommentLayout is
            // made visible along with the first comment.
            if (allCommentAdapter.getItemCount() == 0)
            {
                allCommentAdapter.currentUserId = productDetail.getPlayerId();
                allCommentAdapter.comments.add(comment);
                allCommentAdapter.notifyDataSetChanged();
                allCommentLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                allCommentAdapter.comments.add(comment);
                allCommentAdapter.notifyDataSetChanged();
            }
        }
        else if (commentReply.getType() == 1)//回复评论的回复  创建回复的实体类对象，插到adapter中原先的那条评论的回复的list中
        {
            //回复的实体类对象
            CommentReplyRespond reply = new CommentReplyRespond();
            reply.setId(commentReply.getCommentId());
            reply.setContent(commentReply.getContent());
            reply.setNickName(info.getNickName());
            reply.setHeadUrl(MyApplication.channelName);
            reply.setPlayerId(MyApplication.imageCacheName);
            reply.setCommentDate(commentReply.getCommentDate());
            //原先的评论的实体类对象
            AllCommentRespond comment = new AllCommentRespond();
            // Only the id is filled in; this object is passed to addReply in both adapters as the
            // target of the reply.
            comment.setId(commentReply.getReplyCommentId());
            allCommentAdapter.addReply(comment, reply);
            benefitCommentAdapter.addReply(comment, reply);
        }
        showPlayerPe(productRespond.getMoney());
        addIncome(productRespond.getMoney());
    }

    /**
     * Parses commentList as a JSON array of AllCommentRespond and appends it, so a caller that
     * wants a fresh list clears the adapter first. A null or empty list only shows emptyLayout and
     * leaves existing items in place.
     */
    public final void loadComments(String productPlayerId, JSONObject object) {
        allCommentAdapter.currentUserId = productPlayerId;
        try {
            String commentJson = object.getString("commentList");
            Gson gsonParser = new Gson();
            List<AllCommentRespond> allCommentArrayList = gsonParser.fromJson(commentJson,
                    new com.google.gson.reflect.TypeToken<List<AllCommentRespond>>() {
                    }.getType());
            if (allCommentArrayList != null && allCommentArrayList.size() > 0)
            {
                emptyLayout.setVisibility(View.GONE);
                allCommentAdapter.comments.addAll(allCommentArrayList);
                allCommentAdapter.notifyDataSetChanged();
            }
            else
            {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the count text, then the full list through loadComments, then incomeCommentList into
     * benefitCommentAdapter. A missing commentList is caught inside loadComments and the benefit
     * list still loads. A missing incomeCommentList ends here with the benefit list already
     * cleared.
     */
    public final void loadIncomeComments(String productPlayerId, JSONObject object) {
        try {
            allCommentNumText.setText("全部评论(" + productDetail.getCommentNum() + ")");

            // A reload (after an edit) brings the first page again, so it replaces both lists.
            allCommentAdapter.comments.clear();
            allCommentAdapter.notifyDataSetChanged();
            // No notify is needed here: the branches below either notify after adding or hide the
            // layout.
            benefitCommentAdapter.comments.clear();
            loadComments(productPlayerId, object);

            benefitCommentAdapter.currentUserId = productPlayerId;
            String commentJson = object.getString("incomeCommentList");
            Gson gsonParser = new Gson();
            List<AllCommentRespond> benefitCommentList = gsonParser.fromJson(commentJson,
                    new com.google.gson.reflect.TypeToken<List<AllCommentRespond>>() {
                    }.getType());
            if (benefitCommentList != null && benefitCommentList.size() > 0)
            {
                benefitCommentLayout.setVisibility(View.VISIBLE);
                benefitCommentAdapter.comments.addAll(benefitCommentList);
                benefitCommentAdapter.notifyDataSetChanged();
            }
            else
            {
                benefitCommentLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header, the actionbar identity, the text, date, income, like state and pictures
     * from productDetail. It runs again on every info answer, so the picture group is emptied
     * first. The like image is only ever switched to the liked state here.
     */
    public final void showProductInfo()
    {
        if (isSelf)
        {
            editImage.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        }
        else
        {
            editImage.setVisibility(View.GONE);
            // For an author already followed, followText is left as it is.
            if (!isFollowing)
            {
                followText.setVisibility(View.VISIBLE);
            }
        }
        String nickname = productDetail.getNickName();
        String head = productDetail.getHead();
        productActionBar.setNickname(nickname);
        productActionBar.setPlayerHeadImg(head);
        nicknameText.setText(nickname);
        assetsText.setText(CommonUtils.formatMoney(productDetail.getAssets()));
        fansNumText.setText(String.valueOf(productDetail.getFansNum()));
        Glide.with(this).load(ImageUtils.toCdnUrl(head)).error(R.mipmap.load_error)
                .centerCrop().into(headImage);

        if (!TextUtils.isEmpty(productDetail.getTitle()))
        {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(productDetail.getTitle());
        }
        else
        {
            titleText.setVisibility(View.GONE);
        }

        contentText.setText(productDetail.getContent());
        dateText.setText(DateUtils.convertDateSeparator(productDetail.getCreateDate(),
                "/"));
        playerIncomeText.setText(CommonUtils.formatMoney(productDetail.getPlayerincome()));
        if (productDetail.getLike() == 1)
        {
            likeImage.setImageResource(R.mipmap.product_like_true);
        }
        final LinearLayout imageGroup = this.findViewById(R.id.ll_picture);
        imageGroup.removeAllViews();
        String picture = productDetail.getPicture();
        String width = productDetail.getWidth();
        String height = productDetail.getHeight();
        // picture, width and height are parallel '#'-separated lists. For example, "a#b" with
        // "300#600" and "200#400" gives two views, each with aspect ratio 1.5. width and height
        // need at least as many numeric entries as picture, or the array index or parseFloat
        // throws.
        if (!TextUtils.isEmpty(picture) && !TextUtils.isEmpty(width) && !TextUtils.isEmpty(height))
        {
            int margin = getResources().getDimensionPixelSize(R.dimen.dp_12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // One params object is shared by every image: full width, with a top margin of dp_12.
            params.setMargins(0, margin, 0, 0);

            String[] pictureSrc = picture.split("#");
            String[] widthArray = width.split("#");
            String[] heightArray = height.split("#");
            for (int i = 0; i < pictureSrc.length; i++)
            {
                final SimpleDraweeView locImgView = new SimpleDraweeView(this);
                locImgView.setLayoutParams(params);
                final float w = Float.parseFloat(widthArray[i]);
                float h = Float.parseFloat(heightArray[i]);
                // A zero width or height skips the ratio, which avoids an infinite or NaN value.
                if (w != 0 && h != 0) {
                    locImgView.setAspectRatio(w / h);
                }
                CommonUtils.loadCdnImage(pictureSrc[i], locImgView);
                locImgView.setOnClickListener(new ProductImageClickListener(this, i, pictureSrc,
                        widthArray, heightArray));
                imageGroup.addView(locImgView);
            }
        }
    }

    /**
     * Shows a score badge and a floating animation for a payout. Only exactly 0.2 and 1 have
     * images; any other amount, 0 included, returns with nothing shown. For example, 0.2 sets
     * image_add_02_pe on all three badges, then isActionBarShown decides whether the actionbar
     * badge or the header badge is visible.
     */
    public final void showPlayerPe(double addPe)
    {
        if (addPe != 0.2 && addPe != 1)
        {
            return;
        }
        playerAddPeImage.setImageResource(addPe == 0.2 ? R.mipmap.image_add_02_pe :
                R.mipmap.image_add_1_pe);
        playerBarAddPeImage.setImageResource(addPe == 0.2 ? R.mipmap.image_add_02_pe :
                R.mipmap.image_add_1_pe);
        companyAddPeImage.setImageResource(addPe == 0.2 ? R.mipmap.image_add_02_pe :
                R.mipmap.image_add_1_pe);
        playerBarAddPeImage.setVisibility(isActionBarShown ? View.VISIBLE : View.GONE);
        playerAddPeImage.setVisibility(isActionBarShown ? View.GONE : View.VISIBLE);
        // With no linked stock the floating layout stays hidden, but both avatars still shake.
        if (stockDetail == null)
        {
            addPeAnimationLayout.setVisibility(View.GONE);
        }
        else
        {
            addPeAnimationLayout.setVisibility(View.VISIBLE);
        }
        CommonUtils.playShakeAnimation(playerBarAddPeImage, productActionBar.getPlayerImage());
        CommonUtils.playShakeAnimation(playerAddPeImage, headImage);
        LinearLayout animationLayout = addPeAnimationLayout;
        // 上浮并淡出的加分动画
        synchronized (CommonUtils.class)
        {
            // Translation and alpha run together for 1000 ms after a 500 ms delay: the layout
            // rises 60 px in three steps while fading from 1 to 0.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(animationLayout, "translationY",
                    0.0F, -20.0F, -40.0F, -60.0F);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animationLayout, "alpha", 1.0F, 0.5F, 0.3F, 0.0F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translationAnimator).with(alphaAnimator);
            animatorSet.setDuration(1000L);
            animatorSet.setStartDelay(500L);
            animatorSet.start();
        }
    }

    /**
     * Routes each clickable control. Only the edit and share cases produce a dialog, which is
     * shown after the switch. The other cases act at once and leave dialog null, and unlisted ids
     * fall to default.
     */
    @Override
    public void onClick(View v) {
        // every control here needs the product, which its info answer brings
        if (productDetail == null) {
            return;
        }
        Dialog dialog;
        switch (v.getId()) {
            case R.id.iv_edit:
            case R.id.actionbar_edit:
                dialog = editProductDialog;
                break;
            case R.id.iv_option:
                // A new ShareDialog is made on each click and given !isSelf and this activity's
                // two listener fields.
                ShareDialog shareDialog = new ShareDialog(context, !isSelf);
                dialog = shareDialog;
                shareDialog.shareListener = shareActionListener;
                shareDialog.dialogCallback = shareDialogCallback;
                break;
            case R.id.iv_comment:
            case R.id.et_comment_reply:
                Intent intent = new Intent(context, CommentReplyActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productPlayerId", productDetail.getPlayerId());
                startActivity(intent);
                dialog = null;
                break;
            case R.id.iv_like:
                // The product id comes from productDetail, not the intent extra, and the answer
                // goes to messageHandler.
                productApi.likePlayerProduct(productDetail.getProductId(), messageHandler);
                dialog = null;
                break;
            case R.id.tv_follow:
            case R.id.actionbar_follow:
                PlayerApi playerApi = new PlayerApi();
                playerApi.followPlayer(productDetail.getPlayerId(), messageHandler);
                dialog = null;
                break;
            case R.id.layout_player_info:
            case R.id.actionbar_ll_info:
                Intent intent1 = new Intent(ProductDetailActivity.this, HomepageActivity.class);
                intent1.putExtra("playerId", productDetail.getPlayerId());
                startActivity(intent1);
            dialog = null;
            break;
            case R.id.rl_company:
                // showStockInfo hides rl_company when stockDetail is null, so this case only runs
                // when a stock is linked.
                int companyId = stockDetail.getCompanyId();
                Intent intent2 = new Intent(context, CompanyActivity.class);
                intent2.putExtra("companyId", companyId);
                startActivity(intent2);
                dialog = null;
                break;
            default:
                dialog = null;
                break;
        }
        if (dialog != null)
        {
            dialog.show();
        }
    }

    /**
     * Binds the views, listeners and both adapters before the two requests at the end, since their
     * answers write into those views through messageHandler. The event bus is registered first so
     * getData and updateDeleteComment receive events while the screen exists; onDestroy
     * unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        this.context = this;
        EventBusUtils.register(this);
        // A missing extra gives product id 0, which is still sent to loadProductInfo.
        this.productId = getIntent().getIntExtra("productId", 0);
        scrollView = findViewById(R.id.nested_scroll_view);
        productActionBar = findViewById(R.id.product_actionbar);
        headImage = findViewById(R.id.iv_head_img);
        editImage = findViewById(R.id.iv_edit);
        nicknameText = findViewById(R.id.tv_nickname);
        assetsText = findViewById(R.id.tv_assets);
        fansNumText = findViewById(R.id.tv_fans_num);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        dateText = findViewById(R.id.tv_date);
        playerIncomeText = findViewById(R.id.tv_playerincome);
        likeImage = findViewById(R.id.iv_like);
        commentImage = findViewById(R.id.iv_comment);
        optionImage = findViewById(R.id.iv_option);
        companyHeadImage = findViewById(R.id.iv_company_head);
        profitImage = findViewById(R.id.iv_profit);
        companyNameText = findViewById(R.id.tv_company_name);
        currentPriceText = findViewById(R.id.tv_current_price);
        profitText = findViewById(R.id.tv_profit);
        riseRateText = findViewById(R.id.tv_rise_percent);
        followText = findViewById(R.id.tv_follow);
        productActionBar.setOnFollowClickListener(this);
        productActionBar.setOnEditClickListener(this);
        productActionBar.setOnInfoClickListener(this);
        likeImage.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        optionImage.setOnClickListener(this);
        editImage.setOnClickListener(this);
        followText.setOnClickListener(this);

        findViewById(R.id.layout_player_info).setOnClickListener(this);
        findViewById(R.id.rl_company).setOnClickListener(this);

        companyIcon = findViewById(R.id.company_icon);
        playerAddPeImage = findViewById(R.id.iv_player_add_pe);
        playerBarAddPeImage = findViewById(R.id.iv_player_bar_add_pe);
        addPeAnimationLayout = findViewById(R.id.ll_add_pe_animation);

        companyAddPeImage = findViewById(R.id.iv_company_add_pe);

        //全部评论
        allCommentRecycler = findViewById(R.id.allComment_recycle);
        benefitCommentRecycler = findViewById(R.id.benefitMostComment_recycle);

        benefitCommentLayout = findViewById(R.id.ll_benefit_most_comment);
        allCommentLayout = findViewById(R.id.ll_all_comment);
        emptyLayout = findViewById(R.id.ll_empty);

        List<AllCommentRespond> allCommentData = new ArrayList<>();
        List<AllCommentRespond> benefitCommentData = new ArrayList<>();
        //全部评论滚动条
        benefitCommentAdapter = new CommentAdapter(getApplicationContext(), benefitCommentData,
                this);
        allCommentAdapter = new CommentAdapter(getApplicationContext(), allCommentData, this);
        allCommentNumText = findViewById(R.id.tv_all_comment_num);
        allCommentRecycler.setLayoutManager(new CommentRVLinLayoutManager(this));
        allCommentRecycler.setAdapter(allCommentAdapter);
        //获益最多评论滚动条
        TextView benefitNumText = findViewById(R.id.tv_benefit_comment_num);
        benefitCommentRecycler.setLayoutManager(new CommentRVLinLayoutManager(this));
        benefitCommentRecycler.setAdapter(benefitCommentAdapter);
        //回复布局
        //评论回复布局以及布局点赞布局
        replyEditText = findViewById(R.id.et_comment_reply);
        replyEditText.setOnClickListener(this);
        likeButton = findViewById(R.id.bt_comment_reply);
        likeButton.setOnClickListener(this);

        editProductDialog = new EditProductDialog(this);
        editProductDialog.listener = new ProductDetailDialogListener(this);

        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_44);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // The actionbar appears past 2.5 times the height of dp_44; for example, if dp_44
                // resolves to 132 px, it appears beyond 330 px of scroll.
                if (scrollY > actionBarHeight * 2.5)
                {
                    // The visibility checks mean state changes only when the threshold is crossed,
                    // not on every scroll event.
                    if (productActionBar.getVisibility() != View.VISIBLE)
                    {
                        isActionBarShown = true;
                        productActionBar.setVisibility(View.VISIBLE);
                        // Buttons are recomputed only for the owner or a follower; otherwise the
                        // actionbar keeps its last button state.
                        if (isSelf || isFollowing)
                        {
                            productActionBar.updateVisibility(isActionBarShown, isSelf,
                                    isFollowing);
                        }
                    }
                }
                else
                {
                    if (productActionBar.getVisibility() != View.GONE)
                    {
                        isActionBarShown = false;
                        productActionBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        tagApi = new TagApi();
        //加载作品信息
        productApi = new PlayerProductApi();
        productApi.loadProductInfo(productId, messageHandler);
        //加载用户信息
        PlayerApi playerApi = new PlayerApi();
        // Asks for the viewer's own info, keyed by MyApplication.imageCacheName, which getData
        // later needs for the nickname.
        playerApi.getPlayerInfo(MyApplication.imageCacheName, messageHandler);
    }

    /**
     * Handles a reply deleted elsewhere. It finds the first listed comment whose id equals
     * replyCommentId, lowers its reply count by one, removes the matching reply and redraws only
     * that row. The count drops even when no loaded reply matches, and only allCommentAdapter is
     * searched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteComment(DeleteCommentReplyBean bean)
    {
        CommentAdapter adapter = allCommentAdapter;
        int commentId = bean.getCommentId();
        String replyCommentId = bean.getReplyCommentId();
        // 找到被回复的评论，回复数减一并移除被删除的回复
        for (AllCommentRespond comment : adapter.comments)
        {
            if (comment.getId().equals(replyCommentId))
            {
                int index = adapter.comments.indexOf(comment);
                comment.setCommentReplyNumber(comment.getCommentReplyNumber() - 1);
                CommentReplyRespond deletedReply = null;
                for (CommentReplyRespond reply : comment.getCommentReplyList())
                {
                    // Reply ids are strings, so the int commentId is converted before comparing.
                    if (reply.getId().equals(String.valueOf(commentId)))
                    {
                        deletedReply = reply;
                        break;
                    }
                }
                if (deletedReply != null)
                {
                    comment.getCommentReplyList().remove(deletedReply);
                }
                adapter.notifyItemChanged(index);
                return;
            }
        }
    }

    /**
     * 作品分享信息
     */
    public final OpenShare createShareInfo()
    {
        // An empty title falls back to the content. The image is the first '#'-separated picture
        // or, when there is no picture, the author's head; for example, "a#b" shares "a".
        OpenShare openShare = new OpenShare();
        openShare.setWebUrl("http://share.app.example/article/" + productId);
        String title = productDetail.getTitle();
        String desc = productDetail.getContent();
        openShare.setTitle(TextUtils.isEmpty(title) ? desc : title);
        openShare.setDescription(desc);
        String picture = productDetail.getPicture();
        String imagePath = TextUtils.isEmpty(picture) ? "" : picture.split("#")[0];
        openShare.setImagePath(TextUtils.isEmpty(imagePath) ? productDetail.getHead() : imagePath);
        return openShare;
    }

    public ShareDialog.ShareActionListener shareActionListener = new ShareDialog.ShareActionListener()
    {
        @Override
        public void onShareWx()
        {
            OpenShare openShare = createShareInfo();
            // The scene value, 0 here and 1 in onShareFriends, is the only difference between the
            // two share paths.
            openShare.setScene(0);
            ShareHelper shareHelper = new ShareHelper(ProductDetailActivity.this);
            shareHelper.shareWebPage(openShare);
        }

        @Override
        public void onShareQq()
        {
            // shareToQq is inherited from the QqLoginHelper base class.
            shareToQq(createShareInfo());
        }

        @Override
        public void onShareFriends()
        {
            OpenShare openShare = createShareInfo();
            openShare.setScene(1);
            ShareHelper shareHelper = new ShareHelper(ProductDetailActivity.this);
            shareHelper.shareWebPage(openShare);
        }
    };

    public ShareDialog.ShareDialogCallback shareDialogCallback = new ShareDialog.ShareDialogCallback()
    {
        @Override
        public void onShield()
        {
            // Shielding asks for confirmation first; only the positive button sends the block
            // request, whose answer arrives in messageHandler.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示").setMessage("屏蔽后将看不到该贴，确定要屏蔽吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            ProductBlockApi blockApi = new ProductBlockApi();
                            blockApi.updateProductBlocked(productId, messageHandler);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                        }
                    }).create().show();
        }

        @Override
        public void onReport()
        {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        }
    };

    /**
     * With no stock, the company row is swapped for the platform row. Otherwise rise is current
     * minus opening price, and rate is rise divided by the opening price. For example, opening 10
     * and current 10.5 give rise 0.5 and rate 0.05, which is passed with multiplier 100 and a "+"
     * prefix.
     */
    public final void showStockInfo()
    {
        if (stockDetail == null)
        {
            findViewById(R.id.rl_company).setVisibility(View.GONE);
            findViewById(R.id.rl_platform).setVisibility(View.VISIBLE);
        }
        else
        {
            Glide.with(this).load(ImageUtils.toCdnUrl(stockDetail.getHead()))
                    .placeholder(R.mipmap.loading_rectangle)
                    .error(R.mipmap.load_error)
                    .centerCrop()
                    .into(companyHeadImage);
            CommonUtils.loadCompanyHeadImage(stockDetail.getHead(), companyIcon);
            companyNameText.setText("本产品归属于" + stockDetail.getName() + "谷票");
            double currentPrice = stockDetail.getCurrentPrice();
            double openPrice = stockDetail.getOpeningPrice();
            double rise = CommonUtils.subtract2(currentPrice, openPrice);
            double rate = CommonUtils.divide2(rise, openPrice);
            currentPriceText.setText(CommonUtils.formatMoney(currentPrice));
            // A zero rise shows as plain "0"; any other rise shows its absolute value, and the
            // arrow image and color carry the direction.
            profitText.setText(rise == 0 ? "0" : CommonUtils.formatMoney(Math.abs(rise)));
            int color;
            if (rise < 0)
            {
                color = Color.parseColor("#FF71D8B5");
                profitImage.setImageResource(R.mipmap.price_down);
                riseRateText.setText(ListUtils.formatPercent(rate, 100, new StringBuilder(), "%"));
            }
            else if (rise > 0)
            {
                color = Color.parseColor("#FFFD93A4");
                profitImage.setImageResource(R.mipmap.price_up);
                riseRateText.setText(ListUtils.formatPercent(rate, 100, new StringBuilder("+"), "%"));
            }
            else
            {
                // A flat price uses the rise color and leaves profitImage unchanged.
                color = Color.parseColor("#FFFD93A4");
                riseRateText.setText("0%");
            }
            currentPriceText.setTextColor(color);
            profitText.setTextColor(color);
            riseRateText.setTextColor(color);
        }
    }

    /**
     * 赞收益
     */
    public final void addIncome(double addIncome)
    {
        // Adds the payout to both the product's income and the author's assets, then redraws both.
        // For example, income 3.0 and assets 10.0 with 0.2 become 3.2 and 10.2; productDetail must
        // be non-null.
        productDetail.setPlayerincome(productDetail.getPlayerincome() + addIncome);
        productDetail.setAssets(productDetail.getAssets() + addIncome);
        playerIncomeText.setText(CommonUtils.formatMoney(productDetail.getPlayerincome()));
        assetsText.setText(CommonUtils.formatMoney(productDetail.getAssets()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reloads the product, and the info answer then clears and
        // refills both comment lists.
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            productApi.loadProductInfo(productId, messageHandler);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register in onCreate, so bus events stop reaching this screen once it is
        // destroyed.
        EventBusUtils.unregister(this);
    }
}

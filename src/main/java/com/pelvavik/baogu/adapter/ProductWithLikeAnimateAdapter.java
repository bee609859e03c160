/*
 * Binds Product rows for a load-more list and turns taps on their child views into navigation,
 * follow, like, block, report and share actions. A child click first records its row index in
 * selectedPosition, and for follow, like and block it also keeps the target Product in a field.
 * The server replies come back through resultHandler, which changes that Product on success and
 * asks for a redraw. convert reads the Product's like flag and its one-shot animation fields, so a
 * like reward set by resultHandler plays once on the next bind and is then cleared. listType
 * decides which views convert shows and how the liked row's adapter position is found.
 */
package com.pelvavik.baogu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.activity.ReportActivity;
import com.pelvavik.baogu.component.ShareDialog;
import com.pelvavik.baogu.entity.OpenShare;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.respondBeans.OtherPersonInfor;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.adapter.ProductLikeSearchListener;
import api.player.PlayerApi;
import api.player.PlayerProductApi;
import api.player.ProductBlockApi;
import app.share.ShareHelper;
import app.common.ImageUtils;
import app.util.CommonUtils;
import app.event.EventBusUtils;
import com.bumptech.glide.Glide;
import app.qq.auth.QqSdkClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows live in BaseQuickAdapter's data list, and implementing LoadMoreModule lets the host attach
 * the library's load-more footer to this adapter.
 */
public class ProductWithLikeAnimateAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Index into getData() of the row last child-clicked. The dialogs and share builders read it
     * later, so they act on whatever item sits at that index when they run.
     */
    public int selectedPosition;
    /***当前登录账号的playerId*/
    public String currentPlayerId = MyApplication.imageCacheName;
    /**
     * 1 shows the income and date views and hides the follow button; 3 shows career labels and
     * company income, hides the company logo, and shifts the redraw position by one after a like.
     */
    public int listType;
    /**
     * Both helpers are created in the constructor and report their replies to resultHandler:
     * followPlayer as message 2001, likePlayerProduct as 1004.
     */
    public PlayerApi followHelper;
    public PlayerProductApi likeHelper;
    /**
     * Overwritten by each convert call, so it holds the like layout of the row bound most
     * recently, not of any chosen row.
     */
    public LinearLayout likeLayout;
    /**
     * The like view disabled while its request is pending; case 1004 makes it clickable again for
     * any reply, whatever its code.
     */
    private View pendingLikeView;
    /** The products the pending like, follow and block requests are for; any later tap moves selectedPosition. */
    private Product likedProduct;
    private Product followedProduct;
    private Product blockedProduct;
    //初始化dialog内容所需数据
    public ShareDialog.ShareDialogCallback moreActionListener = new ShareDialog.ShareDialogCallback() {
        /*** 举报*/
        @Override
        public void onReport() {
            // onReport opens the report screen and onShield asks to block, both for the selected
            // item.
            int productId = getData().get(selectedPosition).getProductId();
            Intent intent = new Intent(getContext(), ReportActivity.class);
            intent.putExtra("productId", productId);
            getContext().startActivity(intent);
        }

        @Override
        public void onShield() {
            // The dialog opened here reads selectedPosition only when its confirm button is
            // pressed, not when it is shown.
            showBlockConfirmDialog(getContext());
        }
    };
    //屏蔽确认框所需要的数据
    private void showBlockConfirmDialog(Context context) {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("屏蔽后将看不到该贴，确定要屏蔽吗？");
        // The product is looked up at press time and kept in blockedProduct, so the 6012 reply
        // removes that object even if rows move before it arrives.
        DialogInterface.OnClickListener confirm=new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //屏蔽该贴
                blockedProduct = getData().get(selectedPosition);
                int productId = blockedProduct.getProductId();
                // The result arrives on resultHandler as 6012, which removes this product's row.
                new ProductBlockApi().updateProductBlocked(productId,resultHandler);
            }
        };
        builder.setPositiveButton("确定",confirm);
        // Left empty because AlertDialog dismisses itself after any button press, and cancelling
        // needs no other work.
        DialogInterface.OnClickListener cancel=new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setNegativeButton("取消",cancel);
        AlertDialog create = builder.create();
        create.show();
    }
    //设置更多每个点击按钮的所需数据
    public ShareDialog.ShareActionListener shareListener = new ShareDialog.ShareActionListener() {
        @Override
        public void onShareQq() {
                // The callbacks do not run the share their dialog buttons name: onShareQq shares to
                // the session scene, onShareFriends to QQ and onShareWx to the timeline scene.
                shareToSession();
            }

        @Override
        public void onShareFriends() {
            shareToQQ();
        }

        @Override
        public void onShareWx() {
            shareToTimeline();
        }
    };
    //分享到朋友圈
    private void shareToTimeline() {
        OpenShare share = buildShareInfo();
        // Scene 1 is the only difference from shareToSession, which sets scene 0; both hand the
        // same built share to ShareHelper.
        share.setScene(1);
        new ShareHelper(getContext()).shareWebPage(share);
    }
    //分享到微信
    private void shareToSession() {
        OpenShare share = buildShareInfo();
        share.setScene(0);
        new ShareHelper(getContext()).shareWebPage(share);
    }
    //分享到QQ
    private void shareToQQ() {
        OpenShare share = buildShareInfo();

        QqSdkClient sdkClient = QqSdkClient.getInstance("YOUR_QQ_APP_ID", getContext());
        Bundle params = new Bundle();
        // The Bundle carries req_type 1 with the title, summary, target page and image from
        // buildShareInfo to the QQ client.
        params.putInt("req_type", 1);
        params.putString("title", share.getTitle());
        params.putString("summary", share.getDescription());
        params.putString("targetUrl", share.getWebUrl());
        // The image path may be the product's head image instead of its first picture, because
        // buildShareInfo falls back to getHead.
        params.putString("imageUrl", "http://cdn.example/"+share.getImagePath());
        // The context is cast to Activity, so QQ sharing needs the adapter to have been built with
        // an Activity context; no result listener is passed.
        sdkClient.shareToQQ((Activity)getContext(), params, null);
    }
    //构建分享链接工具类
    public final OpenShare buildShareInfo() {
        // Reads the row at selectedPosition, so it must run after a child click has set that index
        // and while the list still holds a row there.
        Product product = getData().get(selectedPosition);
        OpenShare share = new OpenShare();
        share.setWebUrl("http://share.example/article/" + product.getProductId());
        String title = product.getTitle();
        String content = product.getContent();
        // An empty title falls back to the content, the same rule convert uses for tv_title.
        share.setTitle(TextUtils.isEmpty(title) ? content : title);
        share.setDescription(content);
        String imageList = product.getPicture();
        // Only the first '#'-separated entry is used: a picture string "a.jpg#b.jpg" gives
        // "a.jpg"; a null or empty string falls back to the product's head image.
        String imagePath = TextUtils.isEmpty(imageList) ? "" : imageList.split("#")[0];
        share.setImagePath(TextUtils.isEmpty(imagePath) ? product.getHead() : imagePath);
        return share;
    }
    /**
     * Handles async results: 1004 is like, 2001 is follow and 6012 is block. Each one changes only
     * the product its request was sent for, and only when the JSON code is 200. It returns true for
     * every message, so nothing falls through to the Handler's own handleMessage.
     */
    public Handler resultHandler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1004:
                    try {
                        // Re-enabled before the reply is parsed, so a non-200 code or a bad JSON
                        // body still lets the user tap like again.
                        pendingLikeView.setClickable(true);
                        // msg.obj must be the raw JSON String; another type throws
                        // ClassCastException, which the JSONException catch does not handle.
                        JSONObject json=new JSONObject((String) msg.obj);
                        if (json.getInt("code") == 200) {
                            // 先从JSON对象获取收入积分，然后根据积分获取动画
                            Product product = likedProduct;
                            //点赞数+1
                            int likeNum = product.getGoodNum();
                            // likedProduct is the object stored when the like was sent, so this
                            // updates the tapped product even if selectedPosition has moved since.
                            product.setProductLike(1);
                            product.setGoodNum(likeNum + 1);
                            double money = json.getDouble("money");
                            // The reward amount picks the animation: 0.2 gives type 0, 1.0 gives
                            // type 1, and any other amount gives -1, which convert treats as no
                            // animation.
                            if (money == 0.2) {
                                // 0.2
                                product.setShowAnimationType(0);
                            } else if (money == 1.0) {
                                // 1.0
                                product.setShowAnimationType(1);
                            } else {
                                // 获得的收益值都不是0.2或1，不需显示动画
                                product.setShowAnimationType(-1);
                            }
                            // 更新对应Product对象的公司收益
                            double updatedIncome = CommonUtils.add2(money, product.getCompanyIncome());
                            // The value CommonUtils.add2 returns for the reward and the old income
                            // is stored back; listType 3 rows show it in tv_company_income.
                            product.setCompanyIncome(updatedIncome);
                            // showAnimation true plus type 0 or 1 makes the next convert of this
                            // row play the animation once and then clear both fields.
                            product.setShowAnimation(true);

                            // 刷新UI
                            if (listType == 3) {
                                // With listType 3 the adapter position is the data index plus one,
                                // so data index 4 redraws position 5; other list types redraw the
                                // data index unchanged.
                                notifyItemChanged(getData().indexOf(product) + 1);
                            } else {
                                notifyItemChanged(getData().indexOf(product));
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    try {
                        JSONObject json =new JSONObject((String)msg.obj);
                        if (json.getInt("code")==200){
                            // Marks the followed product and posts an OtherPersonInfor event with
                            // its player id and 1; the full redraw then runs convert again, which
                            // hides this row's follow button.
                            followedProduct.setIsFollow(1);
                            EventBusUtils.post(new OtherPersonInfor(followedProduct.getPlayerId(),1));
                            notifyDataSetChanged();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case 6012:
                    try {
                        JSONObject json=new JSONObject((String)msg.obj);
                        if (json.getInt("code")==200){
                            Toast.makeText(getContext(),"屏蔽成功",Toast.LENGTH_SHORT).show();
                            // Removed by object rather than by index, so the confirmed product
                            // goes even if rows shifted; notifyDataSetChanged then redraws every
                            // row.
                            getData().remove(blockedProduct);
                            notifyDataSetChanged();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });
    /**
     * The layout id and data list go to BaseQuickAdapter; listType is stored in the public field
     * that convert and resultHandler read.
     */
    public ProductWithLikeAnimateAdapter(int layoutResId, List<Product> data, int listType) {
        super(layoutResId, data);
        this.listType = listType;
        this.followHelper = new PlayerApi();
        this.likeHelper = new PlayerProductApi();
        // Only these six view ids deliver child clicks to the handler installed by
        // setOwnItemChildClickListener; taps on other child views do not reach it.
        this.addChildClickViewIds(R.id.rl_player_info,R.id.tv_follow,R.id.iv_company,R.id.ll_like,R.id.iv_option,R.id.item_product);
    }

    /**
     * Runs for each bound row; rows are recycled, so the nickname label, tag row and picture
     * groups are reset or overwritten before being filled.
     */
    @Override
    public void convert(BaseViewHolder helper, Product product) {
        //绑定数据
        likeLayout=(LinearLayout)helper.getView(R.id.ll_like);
        // The title view falls back to the content when the title is empty, matching the share
        // title rule in buildShareInfo.
        helper.setText(R.id.tv_nickname,product.getNickName())
        .setText(R.id.tv_title, TextUtils.isEmpty(product.getTitle()) ? product.getContent() : product.getTitle())
        .setText(R.id.tv_comment_num,String.valueOf(product.getCommentNum()))
        .setText(R.id.tv_like_num,String.valueOf(product.getGoodNum()));
        //消息页面显示收益的个数和时间
        helper.setGone(R.id.tv_createDate,listType!=1)
                .setGone(R.id.tv_playerincome,listType!=1);
        // Only listType 1 fills income and date; createDate must have at least 10 characters, and
        // only its first 10 are shown, such as the yyyy-MM-dd part of a date-time.
        if (listType == 1) {
            helper.setText(R.id.tv_playerincome,String.valueOf(product.getPlayerincome()))
                    .setText(R.id.tv_createDate,product.getCreateDate().substring(0,10));
        }
        //控制关注按钮的显示与隐藏
        helper.setGone(R.id.tv_follow,!(listType !=1 && product.getIsFollow()==0 && !TextUtils.equals(product.getPlayerId(), currentPlayerId)));
         //给不同的身份显示不同的标签
        if (listType==3){
           // Career 1 to 4 picks a label drawn right of the nickname; any other value leaves
           // drawable null, which clears a label a recycled row may still show.
           TextView tvNickName=helper.getView(R.id.tv_nickname);
            Drawable drawable=null;
            switch (product.getCareer()){
                case 1: drawable = getContext().getDrawable(R.mipmap.label_chairman);
                    break;
                case 2: drawable = getContext().getDrawable(R.mipmap.label_board_member);
                    break;
                case 3: drawable = getContext().getDrawable(R.mipmap.label_staff);
                    break;
                case 4: drawable = getContext().getDrawable(R.mipmap.label_shareholder);
                    break;
                default: break;
            }
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvNickName.setCompoundDrawables(null, null, drawable, null);
            // For this list type, company income is shown while the company label and company logo
            // are hidden.
            helper.setGone(R.id.tv_company_income, false)
                    .setText(R.id.tv_company_income, String.valueOf(product.getCompanyIncome()))
                    .setGone(R.id.iv_company_label, true)
                    .setGone(R.id.iv_company, true);
        }
     //设置点赞按钮切换样式
        if (product.getProductLike()==1){
            // Liked rows get the pink count and the filled icon; the else branch restores the
            // default colour and icon on recycled views.
            helper.setTextColor(R.id.tv_like_num,Color.parseColor("#FFFD94A5"))
                    .setImageResource(R.id.iv_like,R.mipmap.product_like_true);
        }else {
            helper.setTextColor(R.id.tv_like_num,Color.parseColor("#FF6C5927"))
                    .setImageResource(R.id.iv_like,R.mipmap.product_like);
        }
     //加载头像
        Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(product.getHead()))
                .placeholder(R.mipmap.load_error)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_head_img));
    // 加载公司头像,判断是否是平台维护
        if (product.getCompanyId() == 1) {
            CommonUtils.loadResourceImage(R.mipmap.platform_head,(SimpleDraweeView) helper.getView(R.id.iv_company));
        }else {
            CommonUtils.loadCompanyImageWithBorder(product.getCompanyHeadUrl(),(SimpleDraweeView) helper.getView(R.id.iv_company));
        }
     //动态添加标签并使各个标签接受点击事件
        LinearLayout tagLayout = (LinearLayout) helper.getView(R.id.ll_label);
        // Cleared first because a recycled row still holds the tag views of the product it showed
        // before.
        tagLayout.removeAllViews();

        String tag = product.getTag();
        if (!TextUtils.isEmpty(tag)){
            // Each '#'-separated entry becomes one label, so a tag "a#b" gives two TextViews that
            // all share one LayoutParams object.
            String[] tagArray = tag.split("#");
            int marginEnd = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
           //代码设置 TextView 的内边距
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
           //获取颜色
            int color = getContext().getResources().getColor(R.color.colorFF6C5927);
            //获取字体大小
            float size = getContext().getResources().getDimension(R.dimen.sp_11);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(marginEnd);
            for (String label : tagArray) {
                TextView labelView = new TextView(getContext());
                labelView.setText(label);
                labelView.setPadding(padding, 0, padding, 0);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                labelView.setTextColor(color);
                labelView.setBackgroundResource(R.drawable.label_bg);
                labelView.setLayoutParams(params);
                // Each label gets its own listener holding this adapter and that label's text.
                labelView.setOnClickListener(new ProductLikeSearchListener(this, label));
                tagLayout.addView(labelView);
            }
        }
        //图片的显示  一张/两张/三张
        helper.setGone(R.id.iv_first_of_one,true)
                .setGone(R.id.ll_two,true)
                .setGone(R.id.ll_three,true);
        //判空
        String picList=product.getPicture();
        // One picture fills the single view, two fill the pair, and three or more fill the triple
        // with only the first three; "x#y#z#w" shows x, y and z.
        if (!TextUtils.isEmpty(picList)){
            String[] imgArray = picList.split("#");
            if (imgArray.length==1){
                helper.setGone(R.id.iv_first_of_one,false);
                CommonUtils.loadProductImage(imgArray[0],(SimpleDraweeView) helper.getView(R.id.iv_first_of_one));
            }else if (imgArray.length==2){
                helper.setGone(R.id.ll_two,false);
                CommonUtils.loadProductImage(imgArray[0],(SimpleDraweeView)helper.getView(R.id.iv_first_of_two));
                CommonUtils.loadProductImage(imgArray[1],(SimpleDraweeView)helper.getView(R.id.iv_second_of_two));
            }else if (imgArray.length>2){
                helper.setGone(R.id.ll_three,false);
                CommonUtils.loadProductImage(imgArray[0],(SimpleDraweeView) helper.getView(R.id.iv_first_of_three));
                CommonUtils.loadProductImage(imgArray[1],(SimpleDraweeView) helper.getView(R.id.iv_second_of_three));
                CommonUtils.loadProductImage(imgArray[2],(SimpleDraweeView) helper.getView(R.id.iv_third_of_three));
            }
        }
        //控制动画的显示问题
        if (product.getShowAnimationType()!=-1 && product.isShowAnimation()){
            // Both overlay images are shown, and showAnimation is cleared before playing, so a
            // later rebind of this row does not replay the reward.
            helper.setVisible(R.id.iv_add_player_pe,true);
            helper.setVisible(R.id.iv_add_blo_pe,true);
            //其实就是0和1的不同图片  0.2 1.0
            product.setShowAnimation(false);
            int resId=0;
            if (product.getShowAnimationType()==0){
                resId = R.mipmap.image_add_02_pe;
            }else if (product.getShowAnimationType() == 1){
                resId = R.mipmap.image_add_1_pe;
            }
            // resId stays 0 for any type other than 0 or 1, and then no image is set and no shake
            // is played.
            if (resId != 0) {
                helper.setImageResource(R.id.iv_add_player_pe,resId);
                helper.setImageResource(R.id.iv_add_blo_pe,resId);
                CommonUtils.playShakeAnimation(helper.getView(R.id.iv_add_player_pe),helper.getView(R.id.iv_head_img));
                CommonUtils.playShakeAnimation(helper.getView(R.id.iv_add_blo_pe),helper.getView(R.id.iv_company));
            }
            // Reset to -1 so only the next successful like sets a new animation type.
            product.setShowAnimationType(-1);
        }
    }

    //子空间添加点击事件
    public void setOwnItemChildClickListener(OnItemChildClickListener listener) {
        // The handler stores the clicked index in selectedPosition before dispatching, because the
        // share, report and block paths read that index later.
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition=position;
                Intent intent;
                switch (view.getId()){
                    case R.id.rl_player_info:
                        intent=new Intent(getContext(), HomepageActivity.class);
                        intent.putExtra("playerId",getData().get(position).getPlayerId());
                        intent.putExtra("productId",getData().get(position).getProductId());
                        getContext().startActivity(intent);
                        break;
                    case R.id.iv_company:
                        int companyId = getData().get(position).getCompanyId();
                        // Company id 1 is the platform entry and opens nothing.
                        if (companyId != 1) {
                            intent = new Intent(getContext(), CompanyActivity.class);
                            intent.putExtra("companyId", companyId);
                            getContext().startActivity(intent);
                        }
                        break;
                    case R.id.tv_follow:
                        // followedProduct is stored so the 2001 reply marks the product tapped
                        // here, even if other rows are tapped first.
                        followedProduct = getData().get(position);
                        followHelper.followPlayer(getData().get(position).getPlayerId(),resultHandler);
                        break;
                    case R.id.ll_like:
                        //只有点赞为0时，才能点
                        if (getData().get(position).getProductLike() == 0) {
                            // The view is disabled until the 1004 reply arrives, so repeated taps
                            // send one request; a product already liked sends none.
                            pendingLikeView = view;
                            likedProduct = getData().get(position);
                            view.setClickable(false);
                            likeHelper.likePlayerProduct(getData().get(position).getProductId(), resultHandler);
                        }
                        break;
                    //更多的点击事件时间和逻辑
                    case R.id.iv_option:
                        // 判断当前显示的是否是自己发的帖子
                        boolean isMine = TextUtils.equals(getData().get(position).getPlayerId(), currentPlayerId);
                        // The second argument is true when the post belongs to another player; the
                        // dialog gets both listeners before it is shown.
                        ShareDialog dialog = new ShareDialog(getContext(), !isMine);
                        dialog.shareListener = shareListener;
                        dialog.dialogCallback = moreActionListener;
                        dialog.show();
                        break;
                    case R.id.item_product:
                        intent=new Intent(getContext(),ProductDetailActivity.class);
                        intent.putExtra("productId",getData().get(position).getProductId());
                        getContext().startActivity(intent);
                        break;
                }
            }
        });
    }
}

/*
 * Renders a feed of products: author, title or content, comment and like counts, like state, a
 * Glide-loaded avatar, a company badge, clickable tag chips and a one-, two- or three-image
 * layout. Two EventBus subscriber methods change counts in the adapter's own list and redraw on
 * the main thread whenever the instance is registered with an EventBus.
 * setOwnItemChildClickListener installs a router that, by the id of the tapped child view, opens a
 * player's homepage, the product detail, a company page or a share dialog.
 */
package com.pelvavik.baogu.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.component.ShareDialog;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import com.bumptech.glide.Glide;
import app.ui.adapter.ProductSearchListener;
import app.common.ImageUtils;
import app.util.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it holds the like layout of the most recently bound row
     * rather than any particular product.
     */
    public LinearLayout likeLayout;
    /**
     * The click router switches on this constant; since that switch has only a default branch,
     * every tap runs the same view-id checks.
     */
    public final static int DEFAULT_TYPE = 0;

    protected ProductAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Product item) {
        likeLayout = helper.getView(R.id.ll_like);
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle())
                .setText(R.id.tv_comment_num, String.valueOf(item.getCommentNum()))
                .setText(R.id.tv_like_num, String.valueOf(item.getGoodNum()));

        helper.setGone(R.id.tv_createDate, true).setGone(R.id.tv_playerincome, true);
        // The follow button shows only when isFollow is 0 and playerId is non-null; a null
        // playerId is also what the share branch below treats as the user's own product.
        helper.setGone(R.id.tv_follow, !((item.getIsFollow() == 0) && (item.getPlayerId() != null)));
        // Only productLike == 1 gets the liked color and icon; any other value shows the plain
        // state.
        if (item.getProductLike() == 1) {
            helper.setTextColor(R.id.tv_like_num, Color.parseColor("#FFFD94A5"))
                    .setImageResource(R.id.iv_like, R.mipmap.product_like_true);
        } else {
            helper.setTextColor(R.id.tv_like_num, Color.parseColor("#FF6C5927"))
                    .setImageResource(R.id.iv_like, R.mipmap.product_like);
        }

        ImageView view = helper.getView(R.id.iv_head_img);
        Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(item.getHead()))
                .error(R.mipmap.load_error)
                .centerCrop()
                .into(view);

        // 判断 item.getCompanyId() 如果等于 1 显示平台头像，反之显示正常头像
        if(item.getCompanyId()==1){
            // Company id 1 shows a bundled platform image instead of the company's head URL; the
            // same value keeps the company tap from opening a page.
            SimpleDraweeView headView = helper.getView(R.id.iv_company);
            CommonUtils.loadResourceImage(R.mipmap.platform_head, headView);
        }else {
            SimpleDraweeView headView = helper.getView(R.id.iv_company);
            CommonUtils.loadCompanyImageWithBorder(item.getCompanyHeadUrl(), headView);
        }


        LinearLayout ll_label = helper.getView(R.id.ll_label);
        // Rows are recycled, so chips from the previously bound product must be removed before
        // adding new ones or they would pile up.
        ll_label.removeAllViews();
        String tags = item.getTag();
        if (!TextUtils.isEmpty(tags)) {
            // Tags are split on "#": "a#b" yields two chips, "a#" yields one because String.split
            // drops trailing empties, while "#a" yields an empty first chip.
            String[] tagArr = tags.split("#");
            int leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
            int interval = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
            int color = getContext().getResources().getColor(R.color.colorFF6C5927);
            float textSize = getContext().getResources().getDimension(R.dimen.sp_11);
            // One LayoutParams object is shared by every chip in this row, giving each an end
            // margin of dp_12.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(leftMargin);
            for (String s : tagArr) {
                TextView tagView = new TextView(getContext());
                tagView.setText(s);
                tagView.setPadding(interval, 0, interval, 0);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tagView.setTextColor(color);
                tagView.setBackgroundResource(R.drawable.label_bg);
                tagView.setLayoutParams(params);
                // Each chip's listener gets this adapter and the chip's own tag text.
                tagView.setOnClickListener(new ProductSearchListener(this, s));
                ll_label.addView(tagView);
            }
        }

        // All three image layouts are hidden first so a recycled row never keeps a layout from its
        // previous item; at most one is then revealed.
        helper.setGone(R.id.iv_first_of_one, true).setGone(R.id.ll_two, true).setGone(R.id.ll_three, true);
        String picture = item.getPicture();
        if (TextUtils.isEmpty(picture))
            return;
        // The piece count picks the layout: one piece uses the single view, two the pair, three or
        // more the triple, with pieces past the third ignored. A string made only of "#" splits
        // into an empty array and hits the final return, showing no images.
        String[] picArr = picture.split("#");
        String firstUrl;
        int firstId;
        if (picArr.length == 1) {
            helper.setGone(R.id.iv_first_of_one, false);
            firstUrl = picArr[0];
            firstId = R.id.iv_first_of_one;
        } else if (picArr.length == 2) {
            helper.setGone(R.id.ll_two, false);
            CommonUtils.loadProductImage(picArr[0], helper.getView(R.id.iv_first_of_two));
            firstUrl = picArr[1];
            firstId = R.id.iv_second_of_two;
        } else if (picArr.length > 2) {
            helper.setGone(R.id.ll_three, false);
            CommonUtils.loadProductImage(picArr[0], helper.getView(R.id.iv_first_of_three));
            CommonUtils.loadProductImage(picArr[1], helper.getView(R.id.iv_second_of_three));
            firstUrl = picArr[2];
            firstId = R.id.iv_third_of_three;
        } else {
            return;
        }
        // Each branch leaves its last-placed image to this shared load, e.g. the third piece into
        // iv_third_of_three.
        CommonUtils.loadProductImage(firstUrl, helper.getView(firstId));
    }


    /**
     * 评论回复事件，触发刷新adapter的评论数量数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentNum(CommentReplyProductRespond respond) {
        // Every product whose id matches gets one more comment, so duplicate entries are each
        // incremented; the whole list is redrawn even when nothing matched.
        List<Product> datasource = getData();

        for (Product product : datasource) {
            if (product.getProductId() == respond.getProductId()) {
                product.setCommentNum(product.getCommentNum() + 1);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 点赞事件，刷新对应作品的点赞状态和点赞数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductLike(ProductLikeBean productLikeBean) {
        List<Product> datasource = getData();

        for (Product product : datasource) {
            // Each matching product is marked liked and its like count raised by one for each
            // event received, and every row is then rebound.
            if (product.getProductId() == productLikeBean.getProductId()) {
                product.setProductLike(1);
                product.setGoodNum(product.getGoodNum() + 1);
            }
        }

        notifyDataSetChanged();
    }


    public void setOwnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        // The caller's listener is not wrapped; this adapter installs its own routing listener,
        // where position indexes directly into getData().
        super.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent;
                switch (DEFAULT_TYPE) {
                    default:
                        int id = view.getId();
                        if (id == R.id.rl_player_info) {
                            // The extra "playerId" may be null for the user's own products, since
                            // that is how they are marked here.
                            intent = new Intent(getContext(), HomepageActivity.class);
                            intent.putExtra("playerId", getData().get(position).getPlayerId());
                            getContext().startActivity(intent);
                        } else if (id == R.id.item_product) {
                            intent = new Intent(getContext(), ProductDetailActivity.class);
                            intent.putExtra("productId", getData().get(position).getProductId());
                            getContext().startActivity(intent);
                        } else if (id == R.id.iv_company) {
                            int companyId = getData().get(position).getCompanyId();
                            // The platform company (id 1) opens no page, matching the bundled
                            // badge shown in convert.
                            if (companyId != 1) {
                                intent = new Intent(getContext(), CompanyActivity.class);
                                intent.putExtra("companyId", companyId);
                                getContext().startActivity(intent);
                            }
                        } else if (id == R.id.iv_option) {
                            // A null playerId marks the user's own product, and the dialog
                            // receives the opposite flag; both of its callbacks are cleared before
                            // it is shown.
                            boolean isSelf = getData().get(position).getPlayerId() == null;
                            ShareDialog dialog = new ShareDialog(getContext(), !isSelf);
                            dialog.shareListener = null;
                            dialog.dialogCallback = null;
                            dialog.show();
                        } else if (id == R.id.ll_like) {
                            // Products already liked ignore the tap; otherwise the view is made
                            // unclickable before the like is handled, so repeated taps are
                            // ignored.
                            if (getData().get(position).getProductLike() != 0) {
                                return;
                            }
                            view.setClickable(false);
                            getData().get(position).getProductId();
                            // 此处没有可用的处理对象，总会抛出 NullPointerException
                            throw null;
                        } else if (id == R.id.tv_follow) {
                            getData().get(position).getPlayerId();
                            // 此处没有可用的处理对象，总会抛出 NullPointerException
                            throw null;
                        }
                        break;
                }
            }
        });
    }

}

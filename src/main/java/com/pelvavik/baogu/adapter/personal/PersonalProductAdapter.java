/*
 * Binds the product cards on a member's profile. A card shows either a picture sized from its
 * first image or, without images, a square text card over the member's avatar. It then shows
 * either a styled label chip or the company name, followed by the author's avatar, frame and name.
 * displayType, passed in by the caller, decides whether the PE value and the like toggle appear.
 * Only the like toggle is registered for child clicks.
 */
package com.pelvavik.baogu.adapter.personal;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MemberProductBean;

import java.util.List;
import java.util.Locale;

import app.util.CommonUtils;

/**
 * 会员个人主页的商品列表
 */
public class PersonalProductAdapter extends BaseQuickAdapter<MemberProductBean.ProductEntity, BaseViewHolder> implements LoadMoreModule {
    public int displayType;

    public PersonalProductAdapter(int displayType) {
        super(R.layout.item_member_product);
        this.displayType = displayType;
        addChildClickViewIds(R.id.iv_tag);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MemberProductBean.ProductEntity item) {

        // Both views appear only when displayType is 1. setVisible uses INVISIBLE, so they keep
        // their space in other modes. Thumbs state 1 shows the unlike icon, and any other value
        // shows the like icon.
        baseViewHolder
                .setVisible(R.id.tv_pe, displayType == 1)
                .setVisible(R.id.iv_tag, displayType == 1)
                .setImageResource(R.id.iv_tag, item.getThumbsState() == 1 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);

        String headImg;
        SimpleDraweeView sdv_img = baseViewHolder.getView(R.id.sdv_img);
        // An image card takes its first image and the first size string. The text-only view is
        // hidden, and the caption is removed entirely when the content is empty.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            headImg = item.getImages().get(0);
            StringBuilder sizeBuilder = new StringBuilder();
            if (item.getSizes() != null && !item.getSizes().isEmpty()) {
                sizeBuilder.append(item.getSizes().get(0));
            }
            baseViewHolder.setVisible(R.id.tv_content_x, false)
                    .setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()))
                    .setText(R.id.tv_content, item.getContent());

            String[] sizes = null;
            // The size string is split on a literal "*", so "750*1000" gives ["750", "1000"]. An
            // empty string never reaches the split.
            if (sizeBuilder.length() > 0) {
                sizes = sizeBuilder.toString().split("\\*");
            }
            // With at least two parts, the width is fixed at dp_165 and the height comes from
            // CommonUtils.computeScaledSize. Integer.parseInt throws NumberFormatException if
            // either part is not a whole number. A string without "*", such as "750", yields one
            // part and falls back to a dp_165 square.
            if (sizes != null && sizes.length >= 2) {
                int height = CommonUtils.computeScaledSize(Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_165));
                sdv_img.setLayoutParams(new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_165), height));
            } else {
                sdv_img.setLayoutParams(new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_165), getContext().getResources().getDimensionPixelSize(R.dimen.dp_165)));
            }
        } else {
            // With no images, the card becomes a dp_165 square text card: the caption view is
            // removed, the content shows in tv_content_x at 0.6 alpha, and the member's avatar
            // fills the picture area underneath.
            baseViewHolder.setGone(R.id.tv_content, true)
                    .setVisible(R.id.tv_content_x, true)
                    .setText(R.id.tv_content_x, item.getContent());
            baseViewHolder.getView(R.id.tv_content_x).setAlpha(0.6f);
            TextView tv_content_x = baseViewHolder.getView(R.id.tv_content_x);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_165), getContext().getResources().getDimensionPixelSize(R.dimen.dp_165));
            sdv_img.setLayoutParams(params);
            // The image view and the text view share one params object, so the text covers exactly
            // the square the avatar fills.
            tv_content_x.setLayoutParams(params);
            headImg = item.getMemberHeadImg();
        }
        CommonUtils.loadImageWithOptionalPrefix(headImg, sdv_img, true);

        //根据标签和企业id判断显示逻辑
        LinearLayout lin_company = baseViewHolder.getView(R.id.lin_company);
        TextView tv_company = baseViewHolder.getView(R.id.tv_company);
        LinearLayout lin_label = baseViewHolder.getView(R.id.lin_label);
        TextView tv_label = baseViewHolder.getView(R.id.tv_label);
        // A company id of "1" shows the label chip and hides the company row. Any other id shows
        // the company name instead. getCompanyId must not be null, because equals is called on it.
        if (item.getCompanyId().equals("1")) {
            lin_company.setVisibility(View.GONE);
            lin_label.setVisibility(View.VISIBLE);

            List<MemberProductBean.ProductEntity.LabelsEntity> labels = item.getLabels();

            // Only the first label is drawn. Its background is a rectangle with dp_9 corners. An
            // empty background or font colour falls back to gray, and a non-empty value that
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (labels != null && !labels.isEmpty()) {
                MemberProductBean.ProductEntity.LabelsEntity label = labels.get(0);
                if (label != null) {
                    GradientDrawable gdbg = new GradientDrawable();
                    gdbg.setCornerRadius(getContext().getResources().getDimension(R.dimen.dp_9));
                    gdbg.setShape(GradientDrawable.RECTANGLE);
                    gdbg.setColor(TextUtils.isEmpty(label.getBackgroundColour()) ? Color.GRAY : Color.parseColor(label.getBackgroundColour()));
                    lin_label.setBackground(gdbg);
                    tv_label.setTextColor(TextUtils.isEmpty(label.getFontColour()) ? Color.GRAY : Color.parseColor(label.getFontColour()));
                    tv_label.setText(label.getName());
                    CommonUtils.loadImageWithOptionalPrefix(label.getImg(), (SimpleDraweeView) baseViewHolder.getView(R.id.sdv_label), true);
                }
            }
        } else {
            lin_company.setVisibility(View.VISIBLE);
            lin_label.setVisibility(View.GONE);
            tv_company.setText(item.getCompanyName());
        }

        // The author's avatar is loaded here for both card kinds, apart from the text card's use
        // of it as the picture.
        CommonUtils.loadImageWithOptionalPrefix(item.getMemberHeadImg(), baseViewHolder.getView(R.id.sdv_head), true);

        //头像标记
        baseViewHolder.setImageResource(R.id.iv_image_player_head_frame, CommonUtils.getAvatarFrameRes(item.getMemberHeadCode()));
        // The PE text uses one decimal in the default locale, so a gold value of 12.34 shows as
        // "12.3 PE" where the decimal mark is a dot.
        baseViewHolder
                .setText(R.id.tv_name, item.getMemberName())
                .setText(R.id.tv_pe, String.format(Locale.getDefault(), "%.1f PE", item.getGold()));
    }

}

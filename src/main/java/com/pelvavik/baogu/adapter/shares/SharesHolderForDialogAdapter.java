/*
 * Binds each shareholder record into a paged dialog row with a position label image, name, holding
 * ratio, avatar with frame, and a follow-state button. Rows are recycled, so convert sets the
 * label image and the button's text, background and visibility on every bind. The button is
 * registered for child clicks in the constructor, so taps on it go to the adapter's child click
 * listener and not the row click.
 */
package com.pelvavik.baogu.adapter.shares;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;

import java.util.Locale;

public class SharesHolderForDialogAdapter extends BaseQuickAdapter<SharesHolderBean.SharesHolderInfo, BaseViewHolder> implements LoadMoreModule {
    public SharesHolderForDialogAdapter() {
        super(R.layout.item_share_holder_for_dialog);
        // The id registered here must match the btn_state view bound in convert, or taps on the
        // follow button are not delivered.
        addChildClickViewIds(R.id.btn_state);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SharesHolderBean.SharesHolderInfo sharesHolderInfo) {
        SimpleDraweeView imageView = holder.getView(R.id.sdv_head);
        String label = "";

        // Position 1 shows label_chairman, 2 shows label_board_member, and any other value shows
        // label_shareholder, so a recycled row never keeps an old label.
        switch (sharesHolderInfo.getPosition()) {
            case 1:
                holder.setImageDrawable(R.id.iv_position, getContext().getDrawable(R.mipmap.label_chairman));
                break;
            case 2:
                holder.setImageDrawable(R.id.iv_position, getContext().getDrawable(R.mipmap.label_board_member));
                break;
            default:
                holder.setImageDrawable(R.id.iv_position, getContext().getDrawable(R.mipmap.label_shareholder));
        }

        holder.setText(R.id.tv_name, sharesHolderInfo.getNickName());
        // The ratio is scaled by 100 before formatting, and %% prints a literal percent sign, so a
        // ratio of 0.125 is formatted from 12.5 and followed by %.
        holder.setText(R.id.tv_holder_num, String.format(Locale.getDefault(), "持谷：%s%%", CommonUtils.formatMoney(sharesHolderInfo.getShareholdingRatio() * 100.0)));
        CommonUtils.loadImageWithOptionalPrefix(sharesHolderInfo.getHeadImg(), imageView, true);
        holder.setImageResource(R.id.iv_head_frame, CommonUtils.getAvatarFrameRes(sharesHolderInfo.getHeadCode()));

        TextView textView = holder.getView(R.id.btn_state);
        Drawable background = null;
        // Only follow states 1, 2 and 3 set a label and background; any other value leaves label
        // empty and background null, which clears the button.
        switch (sharesHolderInfo.getIfFollow()) {
            case 2:
                label = getContext().getResources().getString(R.string.common_concern);
                background = getContext().getDrawable(R.drawable.bg_rect_color_ffffff_stroke_1d2023_corner_13_shape);
                break;

            case 1:
                label = getContext().getResources().getString(R.string.common_concerned);
                background = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                break;

            case 3:
                label = getContext().getResources().getString(R.string.common_concerned_each_other);
                background = getContext().getDrawable(R.drawable.bg_rect_color_fede60_corner_13_shape);
                break;
        }

        // The button is INVISIBLE, still taking its space, when MyApplication.imageCacheName is
        // empty or equals this row's member id, and VISIBLE otherwise.
        textView.setVisibility(TextUtils.isEmpty(MyApplication.imageCacheName) ? View.INVISIBLE : MyApplication.imageCacheName.equals(sharesHolderInfo.getMemberId()) ? View.INVISIBLE : View.VISIBLE);
        textView.setText(label);
        textView.setBackground(background);
    }
}

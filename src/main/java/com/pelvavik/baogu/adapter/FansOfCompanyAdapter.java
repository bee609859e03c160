/*
 * Binds follower rows of the FansOfCompany type: player name, declaration as given, an avatar
 * loaded through Glide from a CDN url, and a follow-status label. The label is hidden when
 * playerId equals the current user id. On other rows it has two states driven by isFollow alone.
 * Taps on the label and on the whole row are registered as child clicks.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.FansOfCompany;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.ImageUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class FansOfCompanyAdapter extends BaseQuickAdapter<FansOfCompany, BaseViewHolder> {

    /**
     * Read once in the constructor. It must be non-null when rows bind, because it is the receiver
     * of equals.
     */
    public String currentUserId;

    public FansOfCompanyAdapter(int layoutResId, @Nullable List<FansOfCompany> data) {
        super(layoutResId, data);
        currentUserId = MyApplication.imageCacheName;
        addChildClickViewIds(R.id.tv_status, R.id.rl_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FansOfCompany item) {
        helper.setText(R.id.tv_nickname, item.getPlayerName())
                .setText(R.id.tv_declaration, item.getDeclaration());
        // A failed load shows the load_error image, and centerCrop fills the avatar view.
        Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(item.getHeadAddress()))
                .error(R.mipmap.load_error)
                .centerCrop().into((ImageView) helper.getView(R.id.iv_head_img));
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);

        // For example, a playerId equal to currentUserId hides the label, and isFollow 1 elsewhere
        // shows 已关注 in grey.
        if (currentUserId.equals(item.getPlayerId())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            if (item.getIsFollow() == 1) {
                tvStatus.setText("已关注");
                tvStatus.setTextColor(Color.parseColor("#FF999999"));
                tvStatus.setBackgroundResource(R.drawable.button_stroke0_unavailable);
            } else {
                tvStatus.setText("关注");
                tvStatus.setTextColor(Color.parseColor("#FFFFBE35"));
                tvStatus.setBackgroundResource(R.drawable.button_stroke1_available);
            }
        }
    }
}

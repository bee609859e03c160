/*
 * Binds each WorkCompany record to one row of a paged list that supports load-more. Each row shows
 * the name, the entry date with "/" separators followed by "入职", and a follow button whose text,
 * text colour and background depend on isFollow. It also shows a career badge image and a head
 * image, which Glide loads from the URL returned by ImageUtils.toCdnUrl. The follow button is
 * registered as a clickable child, so taps on it reach the adapter's child-click listener.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.WorkCompany;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.DateUtils;
import app.common.ImageUtils;

import java.util.List;

public class WorkCompanyAdapter extends BaseQuickAdapter<WorkCompany, BaseViewHolder> implements LoadMoreModule {

    public WorkCompanyAdapter(int layoutResId, @Nullable List<WorkCompany> data) {
        super(layoutResId, data);
        // Only tv_status is registered, so taps on other views in the row fall through to the
        // ordinary item click listener.
        this.addChildClickViewIds(R.id.tv_status);//注册子控件点击事件
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WorkCompany item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, DateUtils.convertDateSeparator(item.getEntryTime(),"/") + " 入职");

        // Only isFollow equal to 1 counts as followed, and 0 or any other value gets the
        // unfollowed style. Both branches set text, colour and background, because a recycled row
        // would otherwise keep the previous item's look.
        if(item.getIsFollow() == 1) {
            helper.setText(R.id.tv_status, "已关注");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFA1926B"));
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_follow_true);
        } else {
            helper.setText(R.id.tv_status, "关注");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF1D2023"));
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_follow_false);
        }

        // Only careers 1 to 4 set a label; any other value clears iv_label.
        if(item.getCareer() == 1) {
            helper.setImageResource(R.id.iv_label, R.mipmap.label_chairman);
        } else if(item.getCareer() == 2) {
            helper.setImageResource(R.id.iv_label, R.mipmap.label_board_member);
        } else if(item.getCareer() == 3) {
            helper.setImageResource(R.id.iv_label, R.mipmap.label_staff);
        } else if(item.getCareer() == 4) {
            helper.setImageResource(R.id.iv_label, R.mipmap.label_shareholder);
        } else {
            // Clearing the drawable stops a recycled row from still showing the badge of the item
            // it last held.
            helper.<ImageView>getView(R.id.iv_label).setImageDrawable(null);
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(ImageUtils.toCdnUrl(item.getHead()))
                .error(R.mipmap.load_error))
                .centerCrop())
                .into(helper.<ImageView>getView(R.id.iv_head_img));
    }
}

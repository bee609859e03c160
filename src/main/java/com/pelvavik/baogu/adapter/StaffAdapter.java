/*
 * Binds a staff row with the player name and the entry date, whose separators are changed to "/"
 * and which is followed by " 入职". It also loads a centre-cropped head image from the CDN URL, with
 * an error image, and picks a role label from the career id.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Staff;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.DateUtils;
import app.common.ImageUtils;

/**
 * @Description: 个股-员工
 */
public class StaffAdapter extends BaseQuickAdapter<Staff, BaseViewHolder> {
    /**
     * Protected, and passes 0 as the layout id to the base class.
     */
    protected StaffAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, Staff item) {
        holder.setText(R.id.tv_nickname, item.getPlayerName())
                .setText(R.id.tv_entry_time, DateUtils.convertDateSeparator(item.getEntryTime(), "/") + " 入职");

        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHeadAddress()))
                .error(R.mipmap.load_error))
                .centerCrop()).into((ImageView) holder.getView(R.id.iv_head_img));
        // Career ids 2, 3 and 4 each set a label image; any other id leaves iv_label untouched, so
        // a reused view keeps the label it showed before.
        switch (item.getCareerId()) {
            case 2:
                holder.setImageResource(R.id.iv_label, R.mipmap.label_board_member);
                break;
            case 3:
                holder.setImageResource(R.id.iv_label, R.mipmap.label_staff);
                break;
            case 4:
                holder.setImageResource(R.id.iv_label, R.mipmap.label_shareholder);
        }
        TextView tvStatus = holder.getView(R.id.tv_status);
        item.getPlayerId();
        // the player id is read, then a NullPointerException is always thrown
        throw null;
    }
}

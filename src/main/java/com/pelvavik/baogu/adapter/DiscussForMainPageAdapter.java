/*
 * Renders main-page discussion entries as a name, a formatted price, an up or down trend icon and
 * colour, a type tag and an avatar. An entry with an empty id is shown only as a "more" tile.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.DiscussDataInfo;

import app.util.CommonUtils;

import java.text.DecimalFormat;

public class DiscussForMainPageAdapter extends BaseQuickAdapter<DiscussDataInfo, BaseViewHolder> {
    /**
     * Groups thousands and keeps two decimals, e.g. 1234.5 formats as "1,234.50".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public DiscussForMainPageAdapter() {
        super(R.layout.item_discuss_for_main_page);
    }

    @Override
    public void convert(BaseViewHolder helper, DiscussDataInfo item) {
        boolean empty = TextUtils.isEmpty( item.getId());

        // An empty id hides every detail view and shows fl_more; a non-empty id does the reverse.
        helper.setGone(R.id.tv_name, empty)
                .setGone(R.id.tv_price,empty)
                .setGone(R.id.iv_price_type,empty)
                .setGone(R.id.iv_type,empty)
                .setGone(R.id.sdv_head,empty)
                .setGone(R.id.fl_more,!empty);

        // Text and icons are still set for empty entries but stay hidden. priceType 1 selects the
        // up icon and colour, and any other value the down ones; type 1 selects the plate tag,
        // other types the shares icon. Type 2 adds an overlay to the avatar, and other types clear
        // it so a reused view drops an earlier overlay.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price,priceFormat.format(item.getPrice()))
                .setImageResource(R.id.iv_price_type,item.getPriceType()==1?R.mipmap.shares_up:R.mipmap.shares_down)
                .setImageResource(R.id.iv_type,item.getType()==1?R.mipmap.icon_plate_tag:R.mipmap.icon_type_shares)
                .setTextColor(R.id.tv_price,getContext().getColor(item.getPriceType()==1?R.color.colorFFF6779C:R.color.color21D09A));
        // 类型为2时头像加上覆盖图
        if(item.getType()==2)
            ((SimpleDraweeView)helper.getView(R.id.sdv_head)).getHierarchy().setOverlayImage(getContext().getDrawable(R.mipmap.icon_head_overlay));
        else
            ((SimpleDraweeView)helper.getView(R.id.sdv_head)).getHierarchy().setOverlayImage(null);
        //头像
        CommonUtils.loadImageWithOptionalPrefix(item.getImg(),(SimpleDraweeView)helper.getView(R.id.sdv_head),true);
    }
}

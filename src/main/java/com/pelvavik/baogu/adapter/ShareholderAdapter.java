/*
 * Binds a shareholder row with the player name, the holding text and a head image. The image is
 * loaded centre-cropped from its CDN URL, with load_error shown if loading fails.
 */
package com.pelvavik.baogu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Shareholder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.ImageUtils;

/**
 * @Description: 个股-股东
 */
public class ShareholderAdapter extends BaseQuickAdapter<Shareholder, BaseViewHolder> {
    /**
     * Protected, and passes 0 as the layout id to the base class.
     */
    protected ShareholderAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, Shareholder item) {
        // The ratio text is "持谷", then the raw share number, then "%", so 12 shows as "持谷12%"; no
        // formatting or rounding is applied here.
        holder.setText(R.id.tv_nickname, item.getPlayerName())
                .setText(R.id.tv_ratio, new StringBuilder("持谷").append(item.getShareNmber()).append("%").toString());

        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(ImageUtils.toCdnUrl(item.getHeadAddress()))
                .error(R.mipmap.load_error))
                .centerCrop()).into((ImageView) holder.getView(R.id.iv_head_img));
        item.getCareerId();
        // the career id is read, then a NullPointerException is always thrown
        throw null;
    }
}

/*
 * Binds sector (plate) entries to one of two row layouts, chosen once by the layout id given to
 * the constructor and kept in layoutId. The main-page layout shows the sector's label ratio, a
 * share's name, price and change over a background picked from the sector id. The detail layout
 * shows the sector's average price with an up or down arrow and an image. Both branches turn the
 * sector id into a background through plateBackground. Any other layout id inflates rows but binds
 * nothing into them.
 */
package com.pelvavik.baogu.adapter.market.market;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MarketMainSharePlateBean;

import app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class SharesPlateAdapter extends BaseQuickAdapter<MarketMainSharePlateBean.SharePlateInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Groups thousands and keeps two decimals, e.g. 12345.6 becomes "12,345.60".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    public int layoutId;

    /**
     * The id goes to the base adapter, which inflates it. It is also kept in layoutId, which
     * convert compares against the two known layouts.
     */
    public SharesPlateAdapter(int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public void convert(BaseViewHolder holder, MarketMainSharePlateBean.SharePlateInfo item) {
        if (layoutId == R.layout.item_marketing_shares_plate_for_main) {
            // The label ratio is a fraction shown as a percent, e.g. 0.0123 becomes "+1.23%". The
            // ratio's sign picks the colour and the sign prefix for tv_rate; tv_range takes
            // the quota's own sign.
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_rate, item.getLabelCurrRatio() >= 0 ? String.format(Locale.getDefault(), "+%.2f%%", item.getLabelCurrRatio() * 100) : String.format(Locale.getDefault(), "-%.2f%%", Math.abs(item.getLabelCurrRatio() * 100)))
                    .setTextColor(R.id.tv_rate, item.getLabelCurrRatio() >= 0 ? getContext().getColor(R.color.colorfff6779c) : getContext().getColor(R.color.color21D09A))
                    .setText(R.id.tv_share_name, item.getSharesName())
                    .setText(R.id.tv_price, decimalFormat.format(item.getCurrentPrice()))
                    .setText(R.id.tv_range, item.getUpDownQuota() >= 0 ? String.format(Locale.getDefault(), "+%.2f", item.getUpDownQuota()) : String.format(Locale.getDefault(), "-%.2f", Math.abs(item.getUpDownQuota())))
                    .setBackgroundResource(R.id.lin, plateBackground(item.getId()));
        } else if (layoutId == R.layout.item_marketing_shares_plate_for_detail) {
            // Sector ids whose parsed value is above 5 hide iv_bg. The value's colour follows the
            // label change: pink for zero or more, green below zero.
            holder.setText(R.id.tv_name, item.getName())
                    .setGone(R.id.iv_bg, CommonUtils.parseDoubleSafe(item.getId()) > 5)
                    .setText(R.id.tv_value, decimalFormat.format(item.getLabelAvgPrice()))
                    .setTextColor(R.id.tv_value, getContext().getColor(item.getLabelUpDownQuota() >= 0 ? R.color.colorfff6779c : R.color.color21D09A));
            SimpleDraweeView imageView = holder.getView(R.id.sdv_img);
            // Ids outside "1" to "5" fall to bg_plate_4. For those sectors the fixed bg_topic
            // image replaces the loaded one.
            if (plateBackground(item.getId()) == R.mipmap.bg_plate_4) {
                imageView.setImageResource(R.mipmap.bg_topic);
            } else {
                CommonUtils.loadImageWithOptionalPrefix(item.getImg(), imageView, true);
            }
            TextView textView = holder.getView(R.id.tv_value);
            Drawable drawable = getContext().getDrawable(item.getLabelUpDownQuota() >= 0 ? R.mipmap.shares_up : R.mipmap.shares_down);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first to 8 by 10 dp. The arrow then sits to the right of the value with 2 dp of
                // padding.
                drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), getContext().getResources().getDimensionPixelSize(R.dimen.dp_10));
                textView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_2));
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Maps sector ids "1" to "5" to plate backgrounds 5, 3, 1, 2 and 6, and every other id to
     * bg_plate_4. A null id throws NullPointerException, as any switch on a null String does.
     */
    public final int plateBackground(String typeId) {
        switch (typeId) {
            case "1":
                return R.mipmap.bg_plate_5;
            case "2":
                return R.mipmap.bg_plate_3;
            case "3":
                return R.mipmap.bg_plate_1;
            case "4":
                return R.mipmap.bg_plate_2;
            case "5":
                return R.mipmap.bg_plate_6;
            default:
                return R.mipmap.bg_plate_4;
        }
    }
}

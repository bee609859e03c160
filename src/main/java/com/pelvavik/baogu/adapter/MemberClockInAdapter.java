/*
 * Binds daily check-in rows, each with a day label and a prize background chosen from the gift
 * type, the gift amount and whether the day has been signed. Every row gets a background because
 * each branch of the gift switch assigns drawableId before it is applied to the main frame.
 */
package com.pelvavik.baogu.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MemberSignBean;

import java.util.Locale;

public class MemberClockInAdapter extends BaseQuickAdapter<MemberSignBean.MemberSignListInfo, BaseViewHolder> {

    public MemberClockInAdapter() {
        super(R.layout.item_clock_in);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberSignBean.MemberSignListInfo info) {
        TextView tvOrder = helper.getView(R.id.tv_order);
        TextPaint textPaint = tvOrder.getPaint();
        int drawableId;
        // Days that are multiples of seven, such as 7 or 14 (and also 0), show the cumulative
        // check-in label in white without bold. Any other day, such as 3, shows "Day3" in bold.
        // Both branches set the bold flag and colour explicitly because the TextView and its paint
        // are reused across rows.
        if (info.getDayNo() % 7 != 0) {
            textPaint.setFakeBoldText(true);
            tvOrder.setText(String.format(Locale.getDefault(), "Day%d", info.getDayNo()));
            tvOrder.setTextColor(getContext().getColor(R.color.colorff4a0b0c));
        } else {
            textPaint.setFakeBoldText(false);
            tvOrder.setText(String.format(Locale.getDefault(), "累计签到%d天可领", info.getDayNo()));
            tvOrder.setTextColor(getContext().getColor(R.color.colorFFFFFFFF));
        }
        switch (info.getGiftType()) {
            case 2:
                int discount;
                // The discount is scaled by ten and rounded before matching. So 0.6 gives "6" and
                // picks the 40 images, while 0.8, or any value not rounding to 6 such as 0.7,
                // falls through to the 20 images.
                switch (String.valueOf(Math.round(info.getDiscount() * 10))) {
                    case "6":
                        discount = 40;
                        break;
                    case "8":
                    default:
                        discount = 20;
                }
                if (discount == 40) {
                    // In every branch, a sign state of 1 selects the unavailable image and any
                    // other state selects the available one.
                    drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_40_discount_unavailable : R.mipmap.icon_clock_in_prize_40_discount_available;
                } else {
                    drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_20_discount_unavailable : R.mipmap.icon_clock_in_prize_20_discount_available;
                }
                break;
            case 3:
                drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_coupon_create_unavailable : R.mipmap.icon_clock_in_prize_coupon_create_available;
                break;
            case 4:
                int kamiNum = info.getGiftNum();
                // Only a gift count of exactly 10 gets the 10-card images; any other count, not
                // just 5, uses the 5-card images.
                if (kamiNum == 10) {
                    drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_10cards_of_kami_unavailable : R.mipmap.icon_clock_in_prize_10cards_of_kami_available;
                } else {
                    drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_5cards_of_kami_unavailable : R.mipmap.icon_clock_in_prize_5cards_of_kami_available;
                }
                break;
            default:
                // Any gift type other than 2, 3 or 4 is treated as a coin prize. Counts of 10, 30
                // and 50 get matching images, and any other count uses the 5-coin images.
                switch (info.getGiftNum()) {
                    case 10:
                        drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_10pe_coins_unavailable : R.mipmap.icon_clock_in_prize_10pe_coins_available;
                        break;
                    case 30:
                        drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_30pe_coins_unavailable : R.mipmap.icon_clock_in_prize_30pe_coins_available;
                        break;
                    case 50:
                        drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_50pe_coins_unavailable : R.mipmap.icon_clock_in_prize_50pe_coins_available;
                        break;
                    default:
                        drawableId = info.getSignState() == 1 ? R.mipmap.icon_clock_in_prize_5pe_coins_unavailable : R.mipmap.icon_clock_in_prize_5pe_coins_available;
                        break;
                }
        }
        helper.setBackgroundResource(R.id.fl_main, drawableId);
    }

}

/*
 * Binds TradingHall records to rows with company name, shortened time, a status icon and a
 * price/quantity line. Statuses 7 and 8 count as cancelled and take precedence over type.
 * Otherwise types 1 and 2 pick their icons, and any other type switches to deal colors and reads
 * the market price and real quantity.
 */
package com.pelvavik.baogu.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.TradingHall;

import app.util.CommonUtils;

import java.util.List;

public class TradingHallAdapter extends BaseQuickAdapter<TradingHall,BaseViewHolder> implements LoadMoreModule {

    public TradingHallAdapter(int layoutResId, @Nullable List<TradingHall> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TradingHall tradingHall) {
        holder.setText(R.id.tv_company_name,tradingHall.getCompanyName())
                .setText(R.id.tv_time,tradingHall.getCreateTime().substring(5));

        int colorItem = Color.parseColor("#FFFFFFFF");
        int colorText = Color.parseColor("#FF1D2023");
        int colorLabel = Color.parseColor("#FF828C95");

        String trustLabel = "委托价/委托量";

        double price = tradingHall.getPrice();
        // Held as a double so the deal branch can assign the real quantity too; its text form is
        // trimmed below.
        double number = tradingHall.getNumber();

        boolean visibleCover = false;
        int icon;
        // Cancelled rows show the cover and the "委托价/撤销量" label but keep the order price and
        // quantity.
        if(tradingHall.getStatus()==7 || tradingHall.getStatus()==8){ //撤销
            icon = R.mipmap.status_cancel;
            visibleCover = true;
            trustLabel = "委托价/撤销量";
        }else{  //交易中
            if(tradingHall.getType()==1) { //买入
                icon = R.mipmap.status_buy;
            }else if(tradingHall.getType()==2){ //卖出
                icon = R.mipmap.status_sell;
            }else{  //成交
                icon = R.mipmap.status_deal;
                colorItem = Color.parseColor("#FFFFF7E5");
                colorText = Color.parseColor("#FF6C5927");
                colorLabel = Color.parseColor("#FFA29274");
                price = tradingHall.getMarketPrice();
                number = tradingHall.getRealityNumber();
                trustLabel = "成交价/成交量";
            }
        }

        String numStr = String.valueOf(number);
        // The quantity's text loses trailing zeros and then a trailing dot: "100.0" becomes "100"
        // and "12.50" becomes "12.5"; the indexOf check leaves text without a dot untouched.
        holder.setImageResource(R.id.iv_status,icon)
                .setBackgroundColor(R.id.item, colorItem)
                .setGone(R.id.view_cover, !visibleCover)
                .setTextColor(R.id.tv_company_name,colorText)
                .setTextColor(R.id.tv_time, colorLabel)
                .setTextColor(R.id.tv_trust_tip, colorText)
                .setTextColor(R.id.tv_trust,colorText)
                .setText(R.id.tv_trust_tip, trustLabel)
                .setText(R.id.tv_trust,CommonUtils.formatMoney(price)+" / "+(numStr.indexOf(".")>0?(numStr.replaceAll("0+?$", "")).replaceAll("[.]$", ""):numStr));
    }
}

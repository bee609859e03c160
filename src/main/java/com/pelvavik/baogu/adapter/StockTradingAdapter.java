/*
 * Binds each StockTrading record to a list row showing its direction, ordered and dealt
 * quantities, order price, average deal price, status and time left. convert first derives the
 * average price, then picks direction labels and background from the type. It then maps the
 * numeric status to a status text, a remaining-time text and whether the cover view shows, and
 * lastly swaps in a cancel label and background for cancelled statuses. All results are written to
 * the holder in one chained call, and LoadMoreModule lets the list append pages.
 */
package com.pelvavik.baogu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.StockTrading;

import app.util.CommonUtils;

import java.util.Calendar;

public class StockTradingAdapter extends BaseQuickAdapter<StockTrading,BaseViewHolder> implements LoadMoreModule {

    /**
     * Protected, and passes 0 as the layout id to BaseQuickAdapter, so only subclasses or code in
     * this package can create it.
     */
    protected StockTradingAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, StockTrading data) {
        double price = data.getMarketPrice();
        int num = data.getNumber();
        int dealNum = data.getRealityNumber();
        double tradingTxt = 0;
        // Only when something has been dealt is the market price divided by the dealt count
        // through CommonUtils.divide2, which keeps the division away from zero; with no fills the
        // row shows 0.
        if(dealNum>0){
            tradingTxt = CommonUtils.divide2(Double.valueOf(price),Double.valueOf(dealNum)).doubleValue();   //成交均价
        }
        int type = data.getType();
        String typeLeftTxt,typeRightTxt;
        int backgroud;
        if(type==1){    //买入
            backgroud = R.drawable.business_buy_bg;
            typeLeftTxt = "买入";
            typeRightTxt = "买入";
        }else{
            backgroud = R.drawable.business_sell_bg;
            typeLeftTxt = "卖出";
            typeRightTxt = "卖出";
        }

        int status = data.getStatus(); //0委托中  1成交  2未成交  3全部撤销  4部分撤销
        // These defaults hold when a case leaves them alone: status 1 with fewer dealt than
        // ordered keeps "部分成交", and every status except 0 keeps "已结束" and a visible cover.
        String statusTxt = "部分成交";
        String remainingTxt = "已结束";
        boolean cover = true;
        switch(status){
            case 0:
                if(dealNum==0){
                    statusTxt = "未成交";
                }
                cover = false;
                //距离次日0点的时间
                long now = System.currentTimeMillis();
                // Time left until the next local midnight, truncated by integer division: at 21:30
                // the gap is 2.5 hours, giving "2小时"; at 23:40 h is 0, so minutes are used instead
                // and it gives "20分钟".
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE,1);
                c.set(Calendar.HOUR_OF_DAY,0);
                c.set(Calendar.MINUTE,0);
                c.set(Calendar.SECOND,0);
                c.set(Calendar.MILLISECOND,0);
                long endTime = c.getTimeInMillis();
                long delayMillis = endTime - now;
                long h = delayMillis/(1000*60*60);
                if(h>0){
                    remainingTxt = h + "小时";
                }else{
                    long m = delayMillis/(1000*60);
                    remainingTxt = m + "分钟";
                }
                break;
            case 1:
                if(num==dealNum){
                    statusTxt = "全部成交";
                }
                break;
            case 2:
                cover = true;
                statusTxt = "未成交";
                break;
            case 3:
                statusTxt = "全部撤销";
                cover = true;
                break;
            case 4:
                statusTxt = "部分撤销";
                cover = true;
                break;
            // An unknown status shows an empty status text, while the cover and "已结束" stay.
            default:
                statusTxt = "";
        }
        // Runs after the direction choice so the cancel background and left label replace it; the
        // right label still shows the original direction.
        if(status==3 || status==4){ //如果是撤销则设置为撤销的背景
            typeLeftTxt = "撤销";
            backgroud = R.drawable.business_cancel_bg;
        }

        BaseViewHolder baseViewHolder = helper.setText(R.id.tv_company_name, data.getName())
                .setText(R.id.tv_type_left,typeLeftTxt)
                .setBackgroundResource(R.id.tv_type_left,backgroud)
                .setText(R.id.tv_type_right, typeRightTxt)
                .setText(R.id.tv_number, String.valueOf(num))
                .setText(R.id.tv_real_num, String.valueOf(dealNum))
                .setText(R.id.tv_commission_price, CommonUtils.formatMoney(data.getPrice()))
                .setText(R.id.tv_average_price, CommonUtils.formatMoney(tradingTxt))
                .setText(R.id.tv_status, statusTxt)
                .setText(R.id.tv_remaining_time, remainingTxt);

        baseViewHolder.setVisible(R.id.view_cover,cover);

    }
}

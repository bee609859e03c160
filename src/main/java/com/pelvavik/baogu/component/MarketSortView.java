/*
 * Shows a three-tab sort strip (recommend, rise/fall, market value) with a card/list toggle. Taps
 * go through onClick into selectTab or the toggle. When a listener is set, it is cast to
 * MarketSortListener and its owner is driven directly: sortType, the two adapters' price flags,
 * the RecyclerView adapter and a reload through loadShares. onFinishInflate calls selectTab(0)
 * during inflation, before a listener can be attached, so that first call only styles the tabs.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;

import app.fragment.MarketSortListener;

public class MarketSortView extends RelativeLayout implements View.OnClickListener {

    /**
     * Starts at 0, so the initial selectTab(0) counts as a repeat tap on the same tab. Tapping tab
     * 0 again later also changes nothing and triggers no reload.
     */
    public int currentTab;
    /**
     * Sort direction for the rise/fall tab. It flips only when that tab is tapped while already
     * selected.
     */
    public boolean isRise = true;

    public boolean getIsRise() {
        return isRise;
    }

    /**
     * true shows the card adapter and false the list adapter. It does not apply on tab 0, which
     * always uses cards.
     */
    public boolean isCardMode = true;

    public boolean getIsCardMode() {
        return isCardMode;
    }

    public TextView tvSharesRecommend;
    public TextView tvRiseFall;
    public TextView tvMarketValue;
    public ImageView riseFallIcon;
    public ImageView sortModeIcon;
    public View indicator1;
    public View indicator2;
    public View indicator3;

    /**
     * Any listener set here must be a MarketSortListener, because onClick and selectTab cast it
     * without checking.
     */
    public SortTabSelectListener tabListener;

    public MarketSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_market_sort, this, true);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvSharesRecommend = (TextView) findViewById(R.id.tv_shares_recommend);
        tvRiseFall = (TextView) findViewById(R.id.tv_rise_fall);
        tvMarketValue = (TextView) findViewById(R.id.tv_market_value);
        riseFallIcon = (ImageView) findViewById(R.id.iv_rise_fall);
        sortModeIcon = (ImageView) findViewById(R.id.iv_sort_mode);
        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        indicator3 = findViewById(R.id.indicator3);

        tvSharesRecommend.setOnClickListener(this);
        tvRiseFall.setOnClickListener(this);
        tvMarketValue.setOnClickListener(this);
        sortModeIcon.setOnClickListener(this);

        selectTab(0);
    }

    public void setOnTabSelectListener(SortTabSelectListener listener) {
        this.tabListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_shares_recommend:
                selectTab(0);
                break;
            case R.id.tv_rise_fall:
                selectTab(1);
                break;
            case R.id.tv_market_value:
                selectTab(2);
                break;
            case R.id.iv_sort_mode:
                // The toggle only swaps the adapter. It does not reload data or change sortType.
                isCardMode = !isCardMode;
                sortModeIcon.setImageResource(isCardMode ? R.mipmap.icon_sort_mode1 : R.mipmap.icon_sort_mode2);
                if (tabListener != null) {
                    if (isCardMode)
                        ((MarketSortListener)tabListener).owner.recyclerView.setAdapter(((MarketSortListener)tabListener).owner.cardAdapter);
                    else
                        ((MarketSortListener)tabListener).owner.recyclerView.setAdapter(((MarketSortListener)tabListener).owner.listAdapter);
                }
                break;
        }
    }

    public final void selectTab(int tab) {
        indicator1.setVisibility(tab == 0 ? VISIBLE : GONE);
        indicator2.setVisibility(tab == 1 ? VISIBLE : GONE);
        indicator3.setVisibility(tab == 2 ? VISIBLE : GONE);
        riseFallIcon.setVisibility(tab == 1 ? VISIBLE : GONE);
        // The card/list toggle is hidden on tab 0, so it can only be used on tabs 1 and 2.
        sortModeIcon.setVisibility(tab != 0 ? VISIBLE : GONE);
        tvSharesRecommend.setTextSize(tab == 0 ? 17 : 14);
        tvRiseFall.setTextSize(tab == 1 ? 17 : 14);
        tvMarketValue.setTextSize(tab == 2 ? 17 : 14);
        tvSharesRecommend.setTypeface(Typeface.defaultFromStyle(tab == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvRiseFall.setTypeface(Typeface.defaultFromStyle(tab == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvMarketValue.setTypeface(Typeface.defaultFromStyle(tab == 2 ? Typeface.BOLD : Typeface.NORMAL));
        // Compared against the previous tab, since currentTab is updated only at the end.
        // Switching to tab 1 from another tab keeps the last direction; tapping it again flips the
        // direction.
        boolean isSameTab = tab == currentTab;
        if (isSameTab && tab == 1) {
            isRise = !isRise;
            riseFallIcon.setImageResource(isRise ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down);
        }
        if (tabListener!=null) {
            // sortType mapping: 1 is recommend, 2 is rise/fall ascending, 3 is rise/fall
            // descending, 4 is market value. The direction is read from owner.sortView.
            if (tab == 0){
                ((MarketSortListener)tabListener).owner.sortType = 1;
            }else if(tab == 1){
                if (((MarketSortListener)tabListener).owner.sortView.getIsRise())
                    ((MarketSortListener)tabListener).owner.sortType = 2;
                else
                    ((MarketSortListener)tabListener).owner.sortType = 3;
            }else {
                ((MarketSortListener)tabListener).owner.sortType = 4;
            }
            if (!isSameTab){
                // Price mode is on only for the market value tab. Both adapters get the flag so
                // that the card/list toggle shows the same mode.
                boolean isCardType = tab == 2;
                ((MarketSortListener)tabListener).owner.cardAdapter.showPriceMode = isCardType;
                ((MarketSortListener)tabListener).owner.listAdapter.priceMode = isCardType;
                RecyclerView recyclerView = ((MarketSortListener)tabListener).owner.recyclerView;
                // Tab 0 always uses cards. Other tabs follow the card mode read from
                // owner.sortView. For example, tab 2 with list mode chosen gets listAdapter.
                boolean isShowCard = tab == 0||((MarketSortListener)tabListener).owner.sortView.getIsCardMode();
                recyclerView.setAdapter(isShowCard ? ((MarketSortListener)tabListener).owner.cardAdapter : ((MarketSortListener)tabListener).owner.listAdapter);
            }
            // A reload happens on a tab change, or on a repeat tap of tab 1 after its direction
            // has flipped. Repeat taps on tab 0 or tab 2 do nothing beyond restyling.
            if (!isSameTab || tab == 1) {
                ((MarketSortListener)tabListener).owner.loadShares(false);
            }
        }
        currentTab = tab;
    }


    public interface SortTabSelectListener {
    }



}

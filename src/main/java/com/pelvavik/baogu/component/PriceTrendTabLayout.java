/*
 * A three-tab strip (minute, day, season) switches the price charts of a CompanyDataFragment. The
 * constructor inflates the tab layout. onFinishInflate then collects the three labels and their
 * clickable containers in matching order. Each click shows one chart, sends a data request for the
 * day or season tab when the fragment allows it, animates that chart and restyles the tabs through
 * selectTab. Indices 0, 1 and 2 must line up across tabTexts, tabLayouts and the chart choice.
 * setOnTabSelectedListener must be called with a CompanyDetailTabListener before the first tap,
 * because clicks reach the fragment only through tabListener.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.util.CommonUtils;
import com.github.mikephil.charting.charts.Chart;
import app.fragment.CompanyDataFragment;
import app.fragment.CompanyDataFragment.CompanyDetailTabListener;
import api.player.PriceTrendDayCallback;
import api.player.PriceTrendSeasonCallback;
import api.player.MarketOrderApi;

import java.util.ArrayList;
import java.util.List;


public class PriceTrendTabLayout extends LinearLayout {

    /**
     * Tab labels in index order minute, day, season. The list is null until onFinishInflate fills
     * it, so setStyle must not run before then.
     */
    public List<TextView> tabTexts;

    /**
     * Clickable containers around the labels, in the same index order as tabTexts; the click
     * handlers are attached to these, not to the labels.
     */
    public List<LinearLayout> tabLayouts;

    /**
     * Read only inside the click handler, where it is cast to CompanyDetailTabListener to reach
     * the fragment's charts and loading flags. A listener of any other type throws
     * ClassCastException on tap.
     */
    public OnTabSelectedListener tabListener;

    public PriceTrendTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tablayout_price_trend, this, true);
    }


    /**
     * Resets every label to the unselected look (white, normal weight, unselected background),
     * then gives the one at selectIndex the selected colour, bold weight and background, so
     * exactly one tab looks selected. selectIndex must be 0 to 2, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void setStyle(int selectIndex) {
        for (TextView tab : tabTexts) {
            tab.setTextColor(Color.WHITE);
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab.setBackgroundResource(R.drawable.price_trend_unselected);
        }
        tabTexts.get(selectIndex).setTextColor(Color.parseColor("#FF6C5927"));
        tabTexts.get(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabTexts.get(selectIndex).setBackgroundResource(R.drawable.price_trend_selected);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        TextView minuteText = findViewById(R.id.tablayout_minute);
        TextView dayText = findViewById(R.id.tablayout_day);
        TextView seasonText = findViewById(R.id.tablayout_season);
        LinearLayout minute = findViewById(R.id.tablayout_ll_minute);
        LinearLayout day = findViewById(R.id.tablayout_ll_day);
        LinearLayout season = findViewById(R.id.tablayout_ll_season);

        tabTexts = new ArrayList<>();
        tabTexts.add(minuteText);
        tabTexts.add(dayText);
        tabTexts.add(seasonText);
        tabLayouts = new ArrayList<>();
        tabLayouts.add(minute);
        tabLayouts.add(day);
        tabLayouts.add(season);

        // The bound 3 matches the three containers added above. i is copied into the final local
        // index so that each anonymous listener keeps its own tab number.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            tabLayouts.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompanyDetailTabListener listener = (CompanyDetailTabListener) tabListener;
                    // show only the chart that belongs to the selected tab
                    listener.fragment.lineChart.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                    listener.fragment.combinedChart.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                    listener.fragment.candleChart.setVisibility(index != 2 ? View.GONE : View.VISIBLE);
                    // The minute chart animates along X. The day and season charts share the
                    // single Y-axis animation at the end of the else branch through the chart
                    // variable.
                    if (index == 0) {
                        listener.fragment.lineChart.animateX(500);
                    } else {
                        Chart chart;
                        if (index == 1) {
                            CompanyDataFragment fragment = listener.fragment;
                            // The day request is sent only while the fragment's shouldLoadDay flag
                            // is set. The chart switch below happens either way.
                            if (fragment.shouldLoadDay) {
                                MarketOrderApi api = fragment.repository;
                                int companyId = fragment.companyId;
                                Handler handler = fragment.handler;
                                // The id is sent as a form field, so companyId 42 becomes
                                // companyId=42 in the body. The reply goes to the callback with
                                // the fragment's repository and handler, and the chart is switched
                                // and animated without waiting for it.
                                String value = String.valueOf(companyId);
                                CommonUtils.post("http://api.example/service/shares/company-everyday",
                                        new okhttp3.FormBody.Builder().add("companyId", value).build(), new PriceTrendDayCallback(api, handler));
                            }
                            chart = listener.fragment.combinedChart;
                        } else {
                            CompanyDataFragment fragment = listener.fragment;
                            // Same flow as the day tab, but gated by shouldLoadMinute and posted to
                            // the quarter endpoint with PriceTrendSeasonCallback.
                            if (fragment.shouldLoadMinute) {
                                MarketOrderApi api = fragment.repository;
                                int companyId = fragment.companyId;
                                Handler handler = fragment.handler;
                                String value = String.valueOf(companyId);
                                CommonUtils.post("http://api.example/service/shares/company-quarter",
                                        new okhttp3.FormBody.Builder().add("companyId", value).build(), new PriceTrendSeasonCallback(api, handler));
                            }
                            chart = listener.fragment.candleChart;
                        }
                        chart.animateY(500);
                    }
                    // The tapped tab is restyled only after the charts have been switched.
                    selectTab(PriceTrendTabLayout.this, index);
                }
            });
        }
        // Minute gets the selected look at start. This only styles the tab and runs none of the
        // click logic, so chart visibility stays as the fragment set it.
        setStyle(0);
    }

    /**
     * Static entry to setStyle. It lets a caller change which tab looks selected without running
     * the click logic or any network request.
     */
    public static void selectTab(PriceTrendTabLayout tabLayout, int selectIndex) {
        tabLayout.setStyle(selectIndex);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * A tab of this layout, known by its index (0 = minute, 1 = day, 2 = season).
     */
    public static class Tab {
        public int position;

        public int getPosition() {
            return position;
        }
    }

    /**
     * Only stores the listener; nothing is called on registration. The tab click handlers later
     * cast it to CompanyDetailTabListener.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }
}

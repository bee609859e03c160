/*
 * A home page top bar holding two tab radio buttons, a ranking link and a search box, with a
 * background that fades from transparent to white as the page scrolls. The host passes the scroll
 * position to setScroll. updateUi turns that position into an alpha relative to scrollThreshold,
 * and at full opacity it switches the text colours, the search icon and the search background. A
 * tab change resizes the tab texts, refreshes the colours and passes position 0 or 1 to the
 * listener. The view fields are assigned only in onFinishInflate, and the other methods use them.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.RankingListActivity;
import com.pelvavik.baogu.activity.SearchActivity;

import app.fragment.HomeTabSelectListener;

/**
 * Describe:首页顶部栏，随页面滑动改变颜色
 */
public class HomepageActionBar extends FrameLayout implements View.OnClickListener {
    /**
     * Pixels of scroll over which the background alpha rises from 0 to 255; at or beyond it the
     * dark-on-light colour set applies.
     */
    public int scrollThreshold;

    // tab选择接口
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * The tab handler casts this to HomeTabSelectListener before calling it, so the object set
     * here must be of that type or the cast throws ClassCastException.
     */
    public OnTabSelectListener tabListener;//tab切换监听
    //控件
    public RadioButton stockMarketButton;
    public RadioButton marketButton;

    public TextView      rankText;
    public TextView      searchText;
    public ImageView     searchIcon;
    public FrameLayout   container;
    public LinearLayout  searchLayout;
    public Context       context;

    public HomepageActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scrollThreshold = context.getResources().getDimensionPixelSize(R.dimen.dp_16);  // 滑动临界线

        // Attaching to this FrameLayout makes the layout's views its children, which is what lets
        // findViewById in onFinishInflate find them.
        LayoutInflater.from(context).inflate(R.layout.actionbar_homepage, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 赋值控件
        stockMarketButton = (RadioButton) findViewById(R.id.rb_stock_market);
        marketButton = (RadioButton) findViewById(R.id.rb_market);
        rankText = (TextView) findViewById(R.id.tv_rank);
        searchText = (TextView) findViewById(R.id.tv_search);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        container = (FrameLayout) findViewById(R.id.container);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);

        // tab切换事件
        ((RadioGroup) findViewById(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stock market tab keeps the colours for the current scroll position, while
                // the other tab passes scrollThreshold, so the bar is fully opaque on that tab
                // whatever the scroll.
                if (checkedId == R.id.rb_stock_market) {
                    stockMarketButton.setTextSize(24);                                              // 改变选中的tab文字大小
                    marketButton.setTextSize(17);                                                   // 改变未选中的tab文字大小
                    updateUi(scrollOffset);                                                         // 按当前滑动距离刷新UI
                    // The early return skips only the callback; sizes and colours are already
                    // updated.
                    if (tabListener == null) return;
                  ((HomeTabSelectListener) tabListener).onTabSelected(0);
                } else {
                    stockMarketButton.setTextSize(17);                                              // 改变未选中的tab文字大小
                    marketButton.setTextSize(24);                                                   // 改变选中的tab文字大小
                    updateUi(scrollThreshold);                                                      // 按滑动临界线刷新UI
                    if (tabListener == null) return;
                    ((HomeTabSelectListener) tabListener).onTabSelected(1);
                }
            }
        });
        rankText.setOnClickListener(this);
        container.setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
    }


    /**
     * 0 checks the stock market tab and any other value the market tab; when the check actually
     * changes, the group listener fires and applies sizes, colours and the tab callback.
     */
    public void setDefaultTab(int defaultTab) {
        RadioButton checkRB = defaultTab == 0 ? stockMarketButton : marketButton;
        checkRB.setChecked(true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabListener = listener;
    }

    /**
     * Last value given to setScroll, reused when switching back to the first tab so its colours
     * match the page position.
     */
    public int scrollOffset;

    // 页面滑动时调用
    public void setScroll(int scrollY) {
        this.scrollOffset = scrollY;
        updateUi(scrollY);
    }

    private void updateUi(int scrollY) {
        // If the threshold were 40 px, a scroll of 10 gives progress 0.25 and alpha 63, while 40
        // or more is capped at 1 and gives alpha 255.
        float progress = Math.min((float) scrollY / scrollThreshold, 1.0f);
        container.setBackgroundColor(Color.argb((int) (progress * 255), 255, 255, 255));
        // The colours switch only at exactly full opacity, so every partial fade keeps white text
        // and the white search background.
        if (progress == 1) {
            stockMarketButton.setTextColor(context.getResources().getColor(R.color.colorFF1D2023));
            marketButton.setTextColor(context.getResources().getColor(R.color.colorFF1D2023));
            rankText.setTextColor(context.getResources().getColor(R.color.colorFF1D2023));
            searchText.setTextColor(context.getResources().getColor(R.color.colorFF6C5927));
            searchIcon.setImageResource(R.mipmap.search4);
            searchLayout.setBackgroundResource(R.drawable.bg_search_f5f5f5);
        } else {
            stockMarketButton.setTextColor(context.getResources().getColor(R.color.white));
            marketButton.setTextColor(context.getResources().getColor(R.color.white));
            rankText.setTextColor(context.getResources().getColor(R.color.white));
            searchText.setTextColor(context.getResources().getColor(R.color.white));
            searchIcon.setImageResource(R.mipmap.search3);
            searchLayout.setBackgroundResource(R.drawable.bg_search_fff);
        }
    }

    @Override
    public void onClick(View v) {
        // Ranking and search open their activities from the stored context; the container case is
        // empty, but its listener makes the container clickable so taps on it are absorbed.
        switch (v.getId()) {
            case R.id.tv_rank:
                context.startActivity(new Intent(context, RankingListActivity.class));
                break;
            case R.id.container:
                break;
            case R.id.ll_search:
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }
}

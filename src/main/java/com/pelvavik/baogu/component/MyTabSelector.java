/*
 * Lays out a row of wrap-content text tabs with an indicator that either sits under the selected
 * tab or fills it as a background. rebuildTabs recreates every view from tabTitles and takes the
 * starting tab from customStyle's initial index. It adds the indicator before the tabs, so a
 * background indicator draws beneath them. Clicking a tab asks customStyle whether to recolor,
 * rebuilds the indicator's layout params for the new tab, animates it sideways, then notifies
 * clickListener; setIndex reuses that click path. A customStyle, when set, can decorate the tabs
 * and the layout params of both tabs and indicator.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

public class MyTabSelector extends RelativeLayout {

    // 标题集合
    public TextView[] tabViews = new TextView[3];

    // 文字内容
    public String[] tabTitles = new String[]{"Tab1", "Tab2", "Tab3"};

    public int selectedIndex = 0;
    /**
     * May exceed the tab count; rebuildTabs wraps it with % when picking selectedIndex and the
     * indicator's anchor tab.
     */
    public int defaultIndex = 0;

    public View indicator;
    public float textSize;
    public int indicatorHeight;
    public int indicatorDrawable;

    // 点击事件回调
    public TabSelectorClickListener clickListener;

    public TabSelectorStyle customStyle;

    public MyTabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Text size, bar height and indicator drawable come from fixed resources; no styled
        // attributes are read, and attrs only reach RelativeLayout.
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_14);

        indicatorHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
        indicatorDrawable = R.drawable.shape_tab_index;

        rebuildTabs();
    }

    /**
     * 设置显示的文字
     */
    public void setTabArray(String[] tabTitles) {
        if (tabTitles.length == 0) {
            throw new IllegalArgumentException("Tab不能为空");
        }
        this.tabTitles = tabTitles;
        // Resized so the rebuild loop runs over the new title count.
        tabViews = new TextView[tabTitles.length];
        View[] dots = new View[tabTitles.length];
        rebuildTabs();
    }

    /**
     * 重新组装 Tab 并显示
     */
    public final void rebuildTabs() {
        this.removeAllViews();

        // A style's initial index replaces defaultIndex on every rebuild, including the one
        // setCustomStyle triggers.
        if (customStyle != null) {
            defaultIndex = customStyle.getInitialIndex();
        }
        // Wrapped by tab count, e.g. initial index 4 with three tabs selects tab 1.
        selectedIndex = defaultIndex % tabViews.length;

        // 创建所有的 Tab 文字
        for (int i = 0; i < tabViews.length; i++) {

            tabViews[i] = new TextView(getContext());
            tabViews[i].setId(View.generateViewId());
            tabViews[i].setMaxLines(1);
            tabViews[i].setEllipsize(TextUtils.TruncateAt.END);

            tabViews[i].setText(tabTitles[i]);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), getContext().getResources().getDimensionPixelSize(R.dimen.dp_8),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_9), getContext().getResources().getDimensionPixelSize(R.dimen.dp_8));

            tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The highlight color goes to the tab at defaultIndex and gray to the rest;
            // decorateTab runs afterwards and can override either.
            if (i == defaultIndex) {
                tabViews[i].setTextColor(getContext().getColor(R.color.colorFDC10A));
            } else {
                tabViews[i].setTextColor(getContext().getColor(R.color.colorB0BFCC));
            }

            if (customStyle != null) {
                customStyle.decorateTab(tabViews[i], i);
            }

            final int tabIndex = i;
            tabViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex != tabIndex) {
                        // A non-zero result from canSwitchTab leaves both text colors unchanged,
                        // but the indicator still moves and selectedIndex still changes.
                        if (customStyle == null || customStyle.canSwitchTab(tabViews[selectedIndex], tabViews[tabIndex]) == 0) {
                            tabViews[selectedIndex].setTextColor(getContext().getColor(R.color.colorB0BFCC));
                            tabViews[tabIndex].setTextColor(getContext().getColor(R.color.colorFDC10A));
                        }
                        RelativeLayout.LayoutParams layoutParams;
                        // Background mode resizes the indicator to the new tab's on-screen width,
                        // replacing the measured width passed to the constructor, and spans the
                        // tab from top to bottom.
                        if (customStyle != null && customStyle.getIndicatorMode() == 10002) {
                            layoutParams = new RelativeLayout.LayoutParams(tabViews[tabIndex].getMeasuredWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.width = tabViews[tabIndex].getWidth();
                            layoutParams.addRule(ALIGN_TOP, tabViews[tabIndex].getId());
                            layoutParams.addRule(ALIGN_BOTTOM, tabViews[tabIndex].getId());
                            if (customStyle != null) {
                                customStyle.decorateIndicatorParams(layoutParams);
                            }
                            indicator.setLayoutParams(layoutParams);
                        } else if (customStyle == null || customStyle.getIndicatorMode() == 10001) {
                            layoutParams = new RelativeLayout.LayoutParams(tabViews[tabIndex].getMeasuredWidth(), indicatorHeight);
                            layoutParams.addRule(BELOW, tabViews[0].getId());
                            if (customStyle != null) {
                                customStyle.decorateIndicatorParams(layoutParams);
                            }
                            indicator.setLayoutParams(layoutParams);
                        }
                        // getX is the tab's left edge within this layout, e.g. a tab at x 120
                        // moves the now unaligned indicator 120 px to the right.
                        indicator.animate().translationX(tabViews[tabIndex].getX()).start();
                        selectedIndex = tabIndex;
                    }
                    // Called after any switch and on every click, including clicks on the tab
                    // already selected.
                    if (clickListener != null) {
                        clickListener.onTabClick(v, tabIndex);
                    }
                }
            });
        }

        indicator = new View(getContext());
        indicator.setBackgroundResource(customStyle == null ? indicatorDrawable : customStyle.getIndicatorDrawable());
        RelativeLayout.LayoutParams layoutParams;
        // At build time the indicator takes the default tab's width through ALIGN_START and
        // ALIGN_END with no translation; any other mode value adds no indicator to the layout.
        if (customStyle == null || customStyle.getIndicatorMode() == 10001) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, indicatorHeight);
            layoutParams.addRule(BELOW, tabViews[defaultIndex % tabViews.length].getId());
            layoutParams.addRule(ALIGN_START, tabViews[defaultIndex % tabViews.length].getId());
            layoutParams.addRule(ALIGN_END, tabViews[defaultIndex % tabViews.length].getId());
            if (customStyle != null) {
                customStyle.decorateIndicatorParams(layoutParams);
            }
            // Added before the tabs, so in either mode the tabs draw on top of the indicator.
            addView(indicator, layoutParams);
        } else if (customStyle.getIndicatorMode() == 10002) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_TOP, tabViews[defaultIndex % tabViews.length].getId());
            layoutParams.addRule(ALIGN_START, tabViews[defaultIndex % tabViews.length].getId());
            layoutParams.addRule(ALIGN_END, tabViews[defaultIndex % tabViews.length].getId());
            layoutParams.addRule(ALIGN_BOTTOM, tabViews[defaultIndex % tabViews.length].getId());
            if (customStyle != null) {
                customStyle.decorateIndicatorParams(layoutParams);
            }
            addView(indicator, layoutParams);
        }

        // Each tab is wrap-content, vertically centered and chained RIGHT_OF the one before it.
        for (int i = 0; i < tabViews.length; i++) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (i > 0) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, tabViews[i - 1].getId());
            }
            if (customStyle != null) {
                // Runs after the default rules, so a style can add or override rules for each tab.
                customStyle.decorateTabParams(layoutParams, i);
            }
            addView(tabViews[i], layoutParams);
        }
    }

    /**
     * 设置 Tab 的点击事件
     *
     * @param clickListener 点击事件
     */
    public void setOnTabClickListener(TabSelectorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 更改当前 Tab 的位置
     *
     * @param index Tab 的新的 index
     */
    public void setIndex(int index) {
        // Indexes at or above the tab count are ignored; a valid index follows the full click
        // path, so the listener is notified.
        if (index < tabViews.length) {
            tabViews[index].callOnClick();
        }
    }

    public int getTabCount() {
        if (tabTitles != null) {
            return tabTitles.length;
        } else {
            return 0;
        }
    }

    public void setCustomStyle(TabSelectorStyle customStyle) {
        this.customStyle = customStyle;
        // Rebuilds immediately, so the new style, its indicator mode and its initial index apply
        // at once.
        rebuildTabs();
    }

    public interface TabSelectorClickListener {
        /**
         * Tab 点击事件
         *
         * @param view Tab 的 View
         */
        void onTabClick(View view, int index);
    }

    /**
     * rebuildTabs calls getInitialIndex, decorateTab, getIndicatorDrawable, getIndicatorMode and
     * both decorate params methods; clicks call canSwitchTab, getIndicatorMode and
     * decorateIndicatorParams.
     */
    public interface TabSelectorStyle {

        /**
         * 修饰每个 Tab
         *
         * @param tab      Tab view 本 View
         * @param tabIndex Tab 所在位置
         */
        void decorateTab(TextView tab, int tabIndex);

        /**
         * 切换 Tab 时调用
         *
         * @param oldTabTitle 当前选中的 Tab 标题
         * @param newTabTitle 点击的 Tab 标题
         * @return 返回 0 时切换标题颜色
         */
        int canSwitchTab(TextView oldTabTitle, TextView newTabTitle);

        /**
         * 获取指示器的模式：10001 在 Tab 下方，10002 作为 Tab 背景
         *
         * @return 指示器模式
         */
        int getIndicatorMode();

        /**
         * 获取指示器图片
         *
         * @return 指示器的图片资源
         */
        int getIndicatorDrawable();

        /**
         * 装饰 Tab 的排版参数，可以设置一些伸缩比例等参数
         *
         * @param layoutParams Tab 的排版参数
         * @param tabIndex     第几个 Tab 从左至右，从 0 开始
         */
        void decorateTabParams(LayoutParams layoutParams, int tabIndex);

        /**
         * 装饰指示器的排版参数
         *
         * @param layoutParams 指示器的排版参数
         */
        void decorateIndicatorParams(LayoutParams layoutParams);

        /**
         * 打开时候默认显示第几个 Tab
         *
         * @return 默认显示的第几个 Tab
         */
        int getInitialIndex();
    }
}

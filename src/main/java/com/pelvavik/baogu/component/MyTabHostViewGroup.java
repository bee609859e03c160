/*
 * Builds a row of fixed-size text tabs in a RelativeLayout, each with a hidden dot badge, plus an
 * indicator bar under them that slides to the selected tab. The constructor reads sizes, colors
 * and gravity from the MyTab styleable, then calls rebuildTabs, which discards all children and
 * recreates tabs, dots and indicator from tabTitles. Each tab's click handler marks that tab
 * selected and notifies tabClickListener. On a real change it also swaps the text styling and
 * animates the indicator. clickTab and setIndex go through that same handler. tabViews, dots and
 * tabTitles are parallel arrays that setTabArray resizes together before rebuilding.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;


public class MyTabHostViewGroup extends RelativeLayout {

    /**
     * One badge view per tab, recreated on every rebuild and kept INVISIBLE until a caller changes
     * it through getView_Tags.
     */
    public View[] dots = new View[3];
    public TextView[] tabViews = new TextView[3];
    public String[] tabTitles = new String[]{"Tab1", "Tab2", "Tab3"};
    /**
     * Index of the tab styled as selected; rebuildTabs resets it to 0, and the click handler
     * updates it only after restyling and starting the indicator animation.
     */
    public int selectedIndex = 0;

    /**
     * Replaced on every rebuild; click handlers read this field when clicked, so they animate the
     * current bar rather than one already removed.
     */
    public View indicatorView;

    public TabClickListener tabClickListener;
    /**
     * The constructor overwrites this default with the gravityMode attribute, which falls back to
     * bottom plus horizontal center and is applied to every tab's text.
     */
    public int gravity = Gravity.NO_GRAVITY;

    // 样式区
    public int selectedTextSize;
    public float unselectedTextSize;
    public int tabWidth;
    public int tabHeight;
    public int indicatorHeight;
    public int tabMargin;
    /**
     * Both text colors and indicatorBackground hold resource IDs, not color values; getColor or
     * setBackgroundResource resolves them when tabs are built or restyled.
     */
    public int selectedTextColor;
    public int unselectedTextColor;
    public int indicatorBackground;
    /**
     * Only whether this is null matters: when it is set at rebuild time, the tab at index 3 % tab
     * count becomes a DrawableCheckBox.
     */
    public TabStyleExtraSetting tabStyleExtraSetting;

    public MyTabHostViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTab);

        // Each size falls back to a dimen resource when the attribute is absent; all are pixel
        // values later applied with COMPLEX_UNIT_PX.
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.MyTab_selectedTextSize, getContext().getResources().getDimensionPixelSize(R.dimen.dp_24));
        unselectedTextSize = typedArray.getDimensionPixelSize(R.styleable.MyTab_defaultTextSize, getContext().getResources().getDimensionPixelSize(R.dimen.dp_17));
        tabWidth = typedArray.getDimensionPixelSize(R.styleable.MyTab_tabWidth, getContext().getResources().getDimensionPixelSize(R.dimen.dp_60));
        tabHeight = typedArray.getDimensionPixelSize(R.styleable.MyTab_tabHeight, getContext().getResources().getDimensionPixelSize(R.dimen.dp_44));
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.MyTab_indicatorHeight, getContext().getResources().getDimensionPixelSize(R.dimen.dp_6));
        tabMargin = typedArray.getDimensionPixelSize(R.styleable.MyTab_tabGap, getContext().getResources().getDimensionPixelSize(R.dimen.dp_0));
        gravity = typedArray.getInt(R.styleable.MyTab_gravityMode, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        selectedTextColor = typedArray.getResourceId(R.styleable.MyTab_selectedTextColor, R.color.color1D2023);
        unselectedTextColor = typedArray.getResourceId(R.styleable.MyTab_defaultTextColor, R.color.color1D2023);
        indicatorBackground = typedArray.getResourceId(R.styleable.MyTab_indicatorBackground, R.drawable.shape_tab_index);

        typedArray.recycle();
        // Tabs are first built here while tabStyleExtraSetting is still null, so a style set later
        // shows only after another rebuildTabs or setTabArray.
        rebuildTabs();
    }

    /**
     * 设置显示的文字
     */
    public void setTabArray(String[] tabTitles) {
        // An empty array is rejected because rebuildTabs anchors the indicator below tabViews[0].
        if (tabTitles.length == 0) {
            throw new IllegalArgumentException("Tab不能为空");
        }
        this.tabTitles = tabTitles;
        // Both view arrays take the new title count so the rebuild loop over tabViews.length
        // indexes tabTitles and dots in step.
        tabViews = new TextView[tabTitles.length];
        dots = new View[tabTitles.length];
        rebuildTabs();
    }

    public int getIndex() {
        return selectedIndex;
    }

    public int getTabCount() {
        if (tabTitles != null) {
            return tabTitles.length;
        } else {
            return 0;
        }
    }

    /**
     * Returns the live dots array, so callers change badge visibility directly; these views are
     * replaced on the next rebuild.
     */
    public View[] getView_Tags() {
        return dots;
    }

    /**
     * 代码切换 Tab 可以触发 Tab 的点击事件
     *
     * @param index tab 的 Index
     */
    public void clickTab(int index) {
        // The index wraps by tab count, e.g. 4 with three tabs clicks tab 1; it must be
        // non-negative, because Java's % keeps the sign of a negative index.
        tabViews[index % tabViews.length].callOnClick();
    }

    /**
     * 重新组装 Tab 并显示
     */
    public final void rebuildTabs() {
        // Removing every child first makes repeated calls possible; tab and dot views handed out
        // earlier end up detached.
        this.removeAllViews();
        // The first tab is styled as selected below and the new indicator starts untranslated
        // under it, so the index restarts at 0.
        selectedIndex = 0;

        // 创建所有的 Tab 文字
        for (int i = 0; i < tabViews.length; i++) {
            // With the extra setting present, the swapped tab is at 3 % count: index 0 for one or
            // three tabs, 1 for two, 3 for four or more.
            if (tabStyleExtraSetting == null || i != 3 % tabViews.length) {
                tabViews[i] = new TextView(getContext());
                if (i == 0) {
                    tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    tabViews[i].setTextColor(getContext().getColor(selectedTextColor));
                } else {
                    tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    tabViews[i].setTextColor(getContext().getColor(unselectedTextColor));
                }
                tabViews[i].getPaint().setFakeBoldText(true);
                tabViews[i].setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_1));
            } else {
                // 设置了扩展样式时，该位置的 Tab 换成右侧带图标的勾选框
                DrawableCheckBox checkBox = new DrawableCheckBox(getContext());
                checkBox.setButtonDrawable(null);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                checkBox.setTextColor(getContext().getColor(R.color.color1D2023));
                checkBox.getPaint().setFakeBoldText(true);
                checkBox.setChecked(true);
                checkBox.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), 0,
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_8),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_1));
                Drawable drawable = getContext().getDrawable(R.drawable.cb_shares_price_change_selector);
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are fixed here at 12 by 19 dp first.
                if (drawable != null) {
                    drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_12),
                            getResources().getDimensionPixelOffset(R.dimen.dp_19));
                    checkBox.setCompoundDrawables(null, null, drawable, null);
                }
                tabViews[i] = checkBox;
            }

            // A generated ID is needed because the next tab, this tab's dot and the indicator
            // refer to this tab through RelativeLayout rules.
            tabViews[i].setId(View.generateViewId());
            tabViews[i].setGravity(gravity);
            tabViews[i].setText(tabTitles[i]);

            // Tabs are vertically centered and chained left to right with RIGHT_OF; every tab
            // after the first gets tabMargin on its left.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tabWidth, tabHeight);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // Copied into a final local so each click handler keeps its own index.
            final int tabIndex = i;
            if (i > 0) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, tabViews[i - 1].getId());
                layoutParams.setMargins(tabMargin, 0, 0, 0);
            }

            tabViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < tabViews.length; j++) {
                        // Selected state is refreshed on every click, including a repeat click,
                        // before the listener is told.
                        tabViews[j].setSelected(j == tabIndex);
                    }
                    if (tabClickListener != null) {
                        // The listener fires on each click, even on the already selected tab;
                        // restyling below happens only when the index differs.
                        tabClickListener.onTabClick(v, tabIndex);
                    }
                    // Restyling and the slide happen only on a real change; the indicator's target
                    // translation is the tab's window-x offset from tab 0, e.g. 100 to 170 gives 70.
                    if (selectedIndex != tabIndex) {
                        tabViews[selectedIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                        tabViews[selectedIndex].setTextColor(getContext().getColor(unselectedTextColor));
                        tabViews[tabIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        tabViews[tabIndex].setTextColor(getContext().getColor(selectedTextColor));
                        int[] from = new int[2];
                        tabViews[0].getLocationInWindow(from);
                        int[] to = new int[2];
                        tabViews[tabIndex].getLocationInWindow(to);
                        indicatorView.animate().translationX(to[0] - from[0]).start();
                        selectedIndex = tabIndex;
                    }
                }
            });
            addView(tabViews[i], layoutParams);

            /**动态创建红点***/
            dots[i] = new View(getContext());
            dots[i].setBackgroundResource(R.drawable.circle_f6779c);

            // Each dot is 10 dp square, pinned to its tab's top and end edges and pushed down by a
            // 10 dp top margin.
            RelativeLayout.LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_10));
            lp.addRule(RelativeLayout.ALIGN_TOP, tabViews[i].getId());
            lp.addRule(RelativeLayout.ALIGN_END, tabViews[i].getId());
            lp.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_10),0,0);
            dots[i].setVisibility(INVISIBLE);
            addView(dots[i], lp);
        }

        indicatorView = new View(getContext());
        indicatorView.setBackgroundResource(indicatorBackground);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tabWidth, indicatorHeight);
        // The bar is tabWidth wide and sits at the layout's left edge under tab 0; selecting
        // another tab translates it rather than re-anchoring it.
        layoutParams.addRule(RelativeLayout.BELOW, tabViews[0].getId());
        addView(indicatorView, layoutParams);
    }

    /**
     * 设置 Tab 的点击事件
     *
     * @param tabClickListener 点击事件
     */
    public void setOnTabClickListener(TabClickListener tabClickListener) {
        // Only stored; handlers read the field at click time, so it can be set before or after a
        // rebuild.
        this.tabClickListener = tabClickListener;
    }

    /**
     * 更改当前 Tab 的位置
     *
     * @param index Tab 的新的 index
     */
    public void setIndex(int index) {
        // Indexes at or above the tab count are ignored; a valid index runs the same handler as a
        // user click, including the listener call.
        if (index < tabViews.length) {
            tabViews[index].callOnClick();
        }
    }

    public interface TabClickListener {
        /**
         * Tab 点击事件
         *
         * @param view Tab 的 View
         */
        void onTabClick(View view, int index);
    }

    /**
     * 设置后，第 (3 % Tab 数) 个 Tab 使用勾选框样式
     */
    public interface TabStyleExtraSetting<T extends TextView> {
    }

    /**
     * Stores the setting without rebuilding, so the checkbox tab appears only after a later
     * rebuildTabs or setTabArray.
     */
    public <T extends TextView> void setOnTabStyleExtraSetting(TabStyleExtraSetting<T> tabStyleExtraSetting) {
        this.tabStyleExtraSetting = tabStyleExtraSetting;
    }

}

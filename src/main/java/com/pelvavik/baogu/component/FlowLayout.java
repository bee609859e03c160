/*
 * A view group that places children left to right and starts a new row when the next child,
 * margins included, would exceed the width inside the padding. onMeasure measures every child and
 * adds up row heights to size itself when a dimension is not EXACTLY. onLayout repeats the
 * wrapping over the measured sizes, fills rows and rowHeights, then positions children row by row
 * from the top-left padding. Children need MarginLayoutParams, which generateLayoutParams supplies
 * for children inflated from XML.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:流式布局
 */
public class FlowLayout extends ViewGroup {
    // 记录所有行的View
    public List<List<View>> rows;
    // 每行view的最大高度
    public List<Integer> rowHeights;

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        rows = new ArrayList<>();
        rowHeights = new ArrayList<>();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Counts the views across the rows built by the latest onLayout, GONE children included; it
     * returns 0 before the first layout.
     */
    public int getAllViewSize() {
        int size = 0;
        for (int i = 0; i < rows.size(); i++) {
            size = size + rows.get(i).size();
        }
        return size;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are rebuilt on every layout pass, so clearing them first keeps rows from
        // earlier passes from piling up.
        rows.clear();
        rowHeights.clear();
        // 1 收集行中所有View
        int              width   = getWidth();
        int              lineW   = 0;   //当前行的宽度
        int              lineH   = 0;    //当前行的高度
        List<View>       lineView = new ArrayList<>();    //当前行需要放置的View

        // A child wider than the whole inner width still triggers a wrap, and on an empty row this
        // first saves an empty row of height 0; with inner width 300 and one 350-wide child, rows
        // become an empty row and then a row holding that child.
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View                   child  = getChildAt(i);
            MarginLayoutParams lp     = (MarginLayoutParams) child.getLayoutParams();
            int                cWidth = child.getMeasuredWidth();
            int                cHeight = child.getMeasuredHeight();
            //如果需要换行
            if (cWidth + lineW + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //换行
                lineW = 0;
                //保存当前行(每行的高度和View)
                rowHeights.add(lineH);
                rows.add(lineView);
                //将行高和列表添加完成，就可以重置为新的行高和新的列表
                lineH = cHeight + lp.topMargin + lp.bottomMargin;
                lineView = new ArrayList<>();   //从新的列表开始
            }
            // 记录行属性
            lineW += cWidth + lp.leftMargin + lp.rightMargin;
            // For a row of children 40 and 60 tall including vertical margins, lineH ends at 60,
            // and that is how far top moves down for the next row.
            lineH = Math.max(lineH, cHeight + lp.topMargin + lp.bottomMargin);
            lineView.add(child);
        }

        //收集最后一行
        rowHeights.add(lineH);
        // The last row is saved after the loop; with no children this adds one empty row of height
        // 0.
        rows.add(lineView);

        //设置子View的位置
        int left = getPaddingLeft();    //需要考虑父容器的padding以及每个子View的margin
        int top = getPaddingTop();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            List<View> row    = rows.get(i);  //当前行
            int        lineH1 = rowHeights.get(i);
            // 遍历当前行View
            int viewCount = row.size();
            for (int j = 0; j < viewCount; j++) {
                View child = row.get(j);
                // Only this positioning step skips GONE children; the row-building pass above
                // still counted their measured size and margins.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                //计算child的left top right bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                //left记录位置
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();    //一行之后需要变为初始位置，以进行换行
            // The stored row height already includes the tallest child's vertical margins, so rows
            // stack without overlap.
            top += lineH1;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize  = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //宽应该取所有行的最宽
        int width  = 0;
        int height = 0;

        int lineW  = 0; //记录当前行的宽，当前行的宽是各个View累加得到的
        int lineH  = 0; //行高，即行内View的最大高

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View      child = getChildAt(i);
            //测量子View的宽高
           measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp     = (MarginLayoutParams) child.getLayoutParams();
            int                cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int                cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //换行时记录
            if (cWidth + lineW > widthSize - getPaddingLeft() - getPaddingRight()) {
                //换行
                width = Math.max(width, lineW);
                // On a wrap the finished row goes into the totals, and the wrapping child starts
                // the new row with its own width and height.
                lineW = cWidth; //重置子View宽度
                height += lineH;
                lineH = cHeight;    //新一行高度
            } else {
                lineW += cWidth;    // 增加行宽
                lineH = Math.max(lineH, cHeight);   //更新行高
            }
            //总宽高
            if (i == cCount - 1) {
                //走到最后，最后一行还没有计入，需要单独计算
                width = Math.max(lineW, width);
                // For children 100, 120 and 90 wide in an inner width of 300, the first two make a
                // row of 220, the third wraps, width ends at 220, and height is the sum of both
                // row heights.
                height += lineH;
            }
        }
        // With no children, width and height stay 0, so a dimension that is not EXACTLY becomes
        // just the padding; an EXACTLY dimension takes the spec size whatever the content.
        int measureW = widthMode != MeasureSpec.EXACTLY ? getPaddingLeft() + width + getPaddingRight() : widthSize;
        int measureH = heightMode != MeasureSpec.EXACTLY ? getPaddingTop() + height + getPaddingBottom() : heightSize;
        setMeasuredDimension(measureW, measureH);
    }
}

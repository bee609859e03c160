/*
 * Builds one labelled row with an icon and an optional unread badge. The constructor inflates
 * view_mine_item into itself and reads itemTitle, itemIcon, the badge offsets and the badge
 * drawable. onFinishInflate then finds the child views and applies the title and icon.
 * setBadgeVisible binds to itemLayout, so it needs inflation to have finished first.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.baogu.R;


import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineItemView extends FrameLayout {
    public Context context;
    public String title;
    public Drawable icon;

    /**
     * Anchor for the badge; null until onFinishInflate has found R.id.item.
     */
    public FrameLayout itemLayout;

    public Drawable badgeDrawable;
    /**
     * Created lazily by setBadgeVisible and kept for later calls, so the offsets and drawable are
     * applied only when it is first created.
     */
    public Badge badgeView;
    public int badgeX;
    public int badgeY;

    /**
     * Shows or hides the badge by setting its number: 0 hides a QBadgeView, and a negative number
     * such as -1 draws it without a count.
     */
    public void setBadgeVisible(boolean badgeVisible) {
        // The badge is created on first use and bound to the item layout
        if (badgeView == null) {
            QBadgeView bv = new QBadgeView(context);
            bv.bindTarget(itemLayout);
            bv.setBadgeGravity(Gravity.START | Gravity.TOP);
            // The offsets are pixel values, because the last argument is false.
            bv.setGravityOffset(badgeX, badgeY, false);
            bv.setBadgeBackground(badgeDrawable);
            bv.setShowShadow(false);
            bv.invalidate();

            badgeView = bv;
        }

        ((QBadgeView) badgeView).setBadgeNumber(badgeVisible ? -1 : 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final TextView titleView = (TextView) findViewById(R.id.tv_title);
        final ImageView iconView = (ImageView) findViewById(R.id.iv_icon);
        itemLayout = (FrameLayout) findViewById(R.id.item);

        // If an attribute is left out of the XML, title or icon stays null and the layout's own
        // text or image is kept.
        if (title != null) {
            titleView.setText(title);
        }

        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true);

        // The TypedArray must be recycled after the last read and must not be used afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        this.title = a.getString(R.styleable.MineItemView_itemTitle);
        this.icon = a.getDrawable(R.styleable.MineItemView_itemIcon);
        a.recycle();

        // Badge offsets are read as pixel offsets, which matches the pixel mode passed to
        // setGravityOffset.
        badgeX = context.getResources().getDimensionPixelOffset(R.dimen.dp_36);
        badgeY = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        badgeDrawable = context.getDrawable(R.mipmap.icon_message_unread);
    }
}

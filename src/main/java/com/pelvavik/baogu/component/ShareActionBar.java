/*
 * Provides a custom action bar that fades in from transparent to opaque white as a scroll offset
 * grows, by cross-fading two sets of back, share and chat icons. The constructor inflates the
 * layout and reads the styled attributes, and onFinishInflate then finds the child views, applies
 * any icons given in the attributes and creates the share dialog. Callers feed scroll offsets to
 * setActionbarStyle and attach click handlers for the chat and share buttons. The setters that
 * touch views or the dialog need onFinishInflate to have run first.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;


public class ShareActionBar extends LinearLayout {

    public Context context;
    /**
     * Number of pixels of scroll over which the bar goes from fully transparent to fully opaque;
     * setActionbarStyle divides by it.
     */
    public int totalOffset;

    /**
     * Each of these icons is null when its attribute is not set, and then the image defined in the
     * layout stays.
     */
    public Drawable shareDrawable;
    public Drawable shareBlackDrawable;
    public Drawable chatDrawable;
    public Drawable chatBlackDrawable;


    public TextView titleView;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView chatButton;
    public View lineView;
    public ImageView actionImage;

    public ImageView backButtonBlack;
    public ImageView shareButtonBlack;
    public ImageView chatButtonBlack;

    public ShareDialog shareDialog;

    public ShareActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing true attaches the inflated children directly to this LinearLayout, so
        // findViewById in onFinishInflate can reach them.
        LayoutInflater.from(context).inflate(R.layout.actionbar_share, this, true);

        // 样式属性按下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shareActionBarAttrs);
        // If the attribute is missing, the value falls back to 100 pixels.
        totalOffset =
            typedArray.getDimensionPixelSize(R.styleable.shareActionBarAttrs_totalOffset, 100);


        shareDrawable = typedArray.getDrawable(R.styleable.shareActionBarAttrs_shareIcon);
        shareBlackDrawable = typedArray.getDrawable(R.styleable.shareActionBarAttrs_shareIconBlack);
        chatDrawable = typedArray.getDrawable(R.styleable.shareActionBarAttrs_chatIcon);
        chatBlackDrawable = typedArray.getDrawable(R.styleable.shareActionBarAttrs_chatIconBlack);

        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButtonBlack = (ImageView) findViewById(R.id.iv_back_black);

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButtonBlack = (ImageView) findViewById(R.id.iv_share_black);

        lineView = findViewById(R.id.view_line);
        actionImage = (ImageView) findViewById(R.id.action_image);
        chatButton = (ImageView) findViewById(R.id.iv_chat);
        chatButtonBlack = (ImageView) findViewById(R.id.iv_chat_black);

        // This only stores the value again; it does not restyle the bar until setActionbarStyle is
        // next called.
        setTotalOffset(totalOffset);

        if (shareDrawable != null) {
            shareButton.setImageDrawable(shareDrawable);
        }

        if (shareBlackDrawable != null) {
            shareButtonBlack.setImageDrawable(shareBlackDrawable);
        }

        if (chatDrawable != null) {
            chatButton.setImageDrawable(chatDrawable);
        }

        if (chatBlackDrawable != null) {
            chatButtonBlack.setImageDrawable(chatBlackDrawable);
        }

        // The cast assumes the bar's context is an Activity; in any other context a click throws
        // ClassCastException.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
        // Created with showShield false so the shield row stays hidden; this one dialog is reused
        // for every share click.
        shareDialog = new ShareDialog(context, false);
    }

    public void setActionbarStyle(int offset) {
        float alpha;

        // 根据偏移量计算透明度
        if (Math.abs(offset) <= totalOffset) {
            // The alpha is |offset| / totalOffset, capped at 1. For example, an offset of -50 with
            // totalOffset 100 gives 0.5, and an offset of 250 gives 1.
            alpha = (float) Math.abs(offset) / totalOffset;
        } else {
            alpha = 1f;
        }

        // 完全展开状态
        boolean expand = (alpha == 1 ? true : false);
        // The divider line shows only when the bar is fully opaque, which happens once |offset|
        // reaches totalOffset.
        lineView.setVisibility(expand ? View.VISIBLE : View.GONE);

        // 设置有颜色图标的透明度
        titleView.setAlpha(alpha);
        actionImage.setAlpha(alpha);

        // 设置黑色图标的透明度
        backButton.setAlpha(1 - alpha);
        backButtonBlack.setAlpha(alpha);

        shareButton.setAlpha(1 - alpha);
        shareButtonBlack.setAlpha(alpha);

        chatButton.setAlpha(1 - alpha);
        chatButtonBlack.setAlpha(alpha);

        // 设置背景
        setBackgroundColor(Color.argb((int) (alpha * 255f), 255, 255, 255));
    }

    public void setChatIconOnClickListener(OnClickListener listener) {
        // Only the plain chat button gets the listener; chatButtonBlack is left without one.
        chatButton.setOnClickListener(listener);
    }

    public void setOnShareClickListener(final ShareDialog.ShareActionListener listener) {
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is handed to the dialog at click time, so the most recent call to
                // this method decides which listener the dialog uses.
                shareDialog.shareListener = listener;
                shareDialog.show();
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTotalOffset(int totalOffset) { this.totalOffset = totalOffset;}
}

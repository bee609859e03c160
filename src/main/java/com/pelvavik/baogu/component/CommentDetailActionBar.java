/*
 * A title bar like the collect bar, configured with the same `actionBar` attributes. The back
 * action is attached to the `tv_down` view. By default it finishes the host activity and plays a
 * slide-out-to-bottom exit animation. Attribute values are read in the constructor and applied in
 * `onFinishInflate` after the child views exist. This requires the `Context` to be an `Activity`.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;


public class CommentDetailActionBar extends LinearLayout {
    public Context context;
    public TextView titleView;
    public ImageView backImage;
    public View lineView;

    public String titleText;
    public int titleColor;
    public boolean showLine;

    public CommentDetailActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_comment_detail, this, true);
        // Missing attributes fall back to no title, `color1D2023` and a visible divider.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.actionBar);
        titleText = typedArray.getString(R.styleable.actionBar_text);
        titleColor = typedArray.getColor(R.styleable.actionBar_textColor, getResources().getColor(R.color.color1D2023));
        showLine = typedArray.getBoolean(R.styleable.actionBar_showLine, true);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        ImageView finishImage = (ImageView) findViewById(R.id.iv_back);
        lineView = findViewById(R.id.view_line);
        // The click target used as "back" is the `tv_down` view.
        backImage = (ImageView) findViewById(R.id.tv_down);
        if (titleText != null) {
            setTitleText(titleText);
        }
        setTitleColor(titleColor);
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        //默认点击关闭当前activity
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(0,R.anim.activity_comment_out_bottom);
            }
        });
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * This replaces the default finish-with-animation handler.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }
}

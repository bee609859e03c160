/*
 * A title bar with a back icon, a right-hand icon, a title and a divider line, configured through
 * the `actionBar` styleable attributes. The constructor inflates the layout and stores the
 * attribute values. `onFinishInflate` looks up the child views and applies those values. By
 * default the back icon finishes the host activity, which requires the `Context` to be an
 * `Activity`.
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


public class CollectActionBar extends LinearLayout {
    public Context context;
    public TextView titleView;
    public ImageView backImage;
    public View lineView;
    public ImageView finishImage;
    public String titleText;
    public int titleColor;
    public boolean showLine;

    public CollectActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_collect, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.actionBar);
        // No title by default, color1D2023 as the color, line shown.
        titleText = typedArray.getString(R.styleable.actionBar_text);
        titleColor = typedArray.getColor(R.styleable.actionBar_textColor, getResources().getColor(R.color.color1D2023));
        showLine = typedArray.getBoolean(R.styleable.actionBar_showLine, true);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only here, so calling the setters before inflation finishes would
        // hit null fields.
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        finishImage = (ImageView) findViewById(R.id.iv_icon);
        backImage = (ImageView) findViewById(R.id.iv_back);
        lineView = findViewById(R.id.view_line);
        // A null title leaves whatever text the layout defines.
        if (titleText != null) {
            setTitleText(titleText);
        }
        setTitleColor(titleColor);
        // `GONE` removes the divider from the layout instead of only hiding it.
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        //默认点击关闭当前activity
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackImgRes(int imgRes) {
        backImage.setImageResource(imgRes);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    /**
     * Sets the click action for the right-hand icon, whose visibility `setRightFinishVisonable`
     * controls.
     */
    public void setOnFinishClickListener(OnClickListener listener) {
        finishImage.setOnClickListener(listener);
    }

    /**
     * `GONE` frees the icon's space, while `VISIBLE` shows it.
     */
    public void setRightFinishVisonable(boolean visonable) {
        finishImage.setVisibility(visonable ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }
}

/*
 * Title bar that inflates actionbar_my into itself and reads its text, colors, line and subtitle
 * flags and title image from XML attributes in the constructor. It applies them once
 * onFinishInflate has found the child views. The public setters and getters work on those child
 * views, so they need onFinishInflate to have run. By default the back button finishes the hosting
 * activity, and setOnBackClickListener replaces that.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.baogu.R;


public class MyActionBar extends FrameLayout {
    public Context context;
    public TextView titleView;
    public TextView subTitleView;
    public TextView finishView;
    public ImageView backView;
    public ImageView titleImage;

    public View lineView;

    public String title;
    public int titleColor;
    public String finishText;
    public int finishTextColor;
    public boolean lineVisible;
    public boolean subTitleVisible;
    public int titleImageResId;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        subTitleView = (TextView) findViewById(R.id.tv_actionbar_subTitle);
        finishView = (TextView) findViewById(R.id.tv_finish);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleImage = (ImageView) findViewById(R.id.iv_title);

        lineView = findViewById(R.id.view_line);

        // A title image takes priority: it replaces the text title, and title is then not applied
        // at all.
        if (titleImageResId != 0) {
            titleImage.setImageDrawable(getContext().getDrawable(titleImageResId));
            titleImage.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            subTitleView.setVisibility(GONE);
        } else if (title != null) {
            setTitleText(title);
        }

        // A missing or empty finish text leaves the layout's own text.
        if (!TextUtils.isEmpty(finishText)) {
            setFinishText(finishText);
        }

        // Both colors are always applied; without attributes they fall back to color1D2023.
        setTitleColor(titleColor);
        setFinishTextColor(finishTextColor);

        lineView.setVisibility(lineVisible ? VISIBLE : GONE);
        // This runs after the title image branch, so showSubTitle decides the subtitle's final
        // visibility even when a title image is set.
        subTitleView.setVisibility(subTitleVisible ? VISIBLE : GONE);

        // Uses the context passed to the constructor; when that is not an Activity, a click does
        // nothing.
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = MyActionBar.this.context;
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_my, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        // A resource id of 0 means no title image.
        title = a.getString(R.styleable.MyActionBar_text);
        // When an attribute is absent the default applies: colors come from resources, showLine
        // defaults to true and showSubTitle to false.
        titleColor = a.getColor(R.styleable.MyActionBar_textColor, getResources().getColor(R.color.color1D2023));
        finishText = a.getString(R.styleable.MyActionBar_finishText);
        finishTextColor = a.getColor(R.styleable.MyActionBar_finishTextColor, getResources().getColor(R.color.color1D2023));
        lineVisible = a.getBoolean(R.styleable.MyActionBar_showLine, true);
        subTitleVisible = a.getBoolean(R.styleable.MyActionBar_showSubTitle, false);
        titleImageResId = a.getResourceId(R.styleable.MyActionBar_titleImage, 0);
        a.recycle();
    }

    /**
     * Private, so the title color can only be set through the textColor attribute.
     */
    private void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    /**
     * Returns the finish view itself, not its text, so callers can change or style it directly.
     */
    public TextView getFinishText() {
        return finishView;
    }

    public TextView getSubTitle() {
        return subTitleView;
    }

    public void setBackImgRes(int backRes) {
        backView.setImageResource(backRes);
    }

    public void setFinishText(String finishText) {
        finishView.setText(finishText);
    }

    public void setFinishTextColor(int finishTextColor) {
        finishView.setTextColor(finishTextColor);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnFinishClickListener(OnClickListener listener) {
        finishView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

}

/*
 * Shows a loading overlay that cannot be dismissed by tapping outside. Its icon's background is a
 * frame animation, which onWindowFocusChanged starts once the dialog window exists, not the
 * constructor.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvavik.baogu.R;

/**
 * 加载数据弹窗
 */
public class LoadingDialog extends Dialog {
    public ImageView loadingIcon;
    public TextView messageText;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        loadingIcon=findViewById(R.id.iv_loading);
        messageText=findViewById(R.id.tv_loading_msg);
    }

    /**
     * 窗口聚焦时才能开启动画
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The cast needs the iv_loading background in dialog_loading to be an AnimationDrawable.
        // start is called on every focus change, whether focus is gained or lost.
        AnimationDrawable animationDrawable=(AnimationDrawable)loadingIcon.getBackground();
        animationDrawable.start();

    }
}

package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.YellowStrokeCancelListener;
import app.ui.event.YellowStrokeConfirmListener;

/**
 * 黄色描边的确认弹窗：一行提示，左边确认、右边取消；按钮先关闭弹窗再回调 confirmListener。
 */
public class YellowStrokeDialog extends Dialog {
    public TextView titleText;
    public TextView confirmText;
    public TextView cancelText;
    public ConfirmListener confirmListener;

    public YellowStrokeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        int yellow = context.getResources().getColor(R.color.colorFDC10A);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        background.setStroke((int) (2 * dp), yellow);
        root.setBackground(background);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(16);
        titleText.setTextColor(Color.BLACK);
        int pad = (int) (24 * dp);
        titleText.setPadding(pad, pad, pad, pad);
        root.addView(titleText);

        LinearLayout buttons = new LinearLayout(context);
        confirmText = button(context, buttons, yellow, dp);
        cancelText = button(context, buttons, Color.GRAY, dp);
        root.addView(buttons);
        setContentView(root);

        confirmText.setOnClickListener(new YellowStrokeConfirmListener(this));
        cancelText.setOnClickListener(new YellowStrokeCancelListener(this));
    }

    private static TextView button(Context context, LinearLayout row, int color, float dp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}

package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.TradingConfirmClick;
import app.ui.event.TradingDismissClick;

/**
 * 交易确认弹窗：contentText 写明要付或要卖的数目，确定后回调 listener。
 */
public class TradingDetermineDialog extends Dialog {
    public TextView contentText;
    public OnConfirmListener listener;

    public TradingDetermineDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        root.setBackground(background);

        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextSize(15);
        contentText.setTextColor(Color.BLACK);
        int pad = (int) (24 * dp);
        contentText.setPadding(pad, pad, pad, pad);
        root.addView(contentText);

        LinearLayout buttons = new LinearLayout(context);
        button(context, buttons, "取消", Color.GRAY, dp).setOnClickListener(new TradingDismissClick(this));
        button(context, buttons, "确定", context.getResources().getColor(R.color.colorFDC10A), dp)
                .setOnClickListener(new TradingConfirmClick(this));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, LinearLayout row, String text, int color, float dp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setText(text);
        view.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public interface OnConfirmListener {
        void confirm();
    }
}

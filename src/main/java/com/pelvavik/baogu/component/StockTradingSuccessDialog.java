/*
 * Success dialog laid out as one column: a close mark aligned to the end, a title, then two action
 * rows. Each clickable row is wired to a listener class that holds this dialog. The constructor
 * leaves listener null, so it has to be assigned from outside.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.StockTradingActionListener;
import app.ui.event.StockTradingCloseListener;
import app.ui.event.StockTradingDismissListener;

/**
 * 挂单成功弹窗：去交易大厅或查看资产；点“×”只关闭。
 */
public class StockTradingSuccessDialog extends Dialog {
    public TradingSuccessListener listener;

    public StockTradingSuccessDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = DialogPanel.column(context);

        TextView close = text(context, root, "×", Color.GRAY, dp);
        // Gravity.END pushes the × to the trailing edge, while the other rows stay centered.
        close.setGravity(Gravity.END);
        close.setOnClickListener(new StockTradingDismissListener(this));
        text(context, root, "挂单成功", Color.BLACK, dp);
        text(context, root, "去交易大厅", context.getResources().getColor(R.color.colorFDC10A), dp)
                .setOnClickListener(new StockTradingActionListener(this));
        text(context, root, "查看我的资产", Color.GRAY, dp)
                .setOnClickListener(new StockTradingCloseListener(this));
        setContentView(root);
    }

    /**
     * Each call appends a row to root, so the order of the calls is the on-screen order from top
     * to bottom.
     */
    private static TextView text(Context context, LinearLayout root, String text, int color, float dp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setText(text);
        view.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        root.addView(view);
        return view;
    }

    public interface TradingSuccessListener {
        void onTradingHall();

        void onAssets();
    }
}

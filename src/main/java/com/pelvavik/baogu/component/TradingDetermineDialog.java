/*
 * Confirmation dialog for a trade. contentText is left empty for the caller to fill, and a row of
 * cancel and confirm buttons sends clicks to TradingDismissClick and TradingConfirmClick, each
 * holding this dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
    /**
     * The constructor does not set this, so it stays null until assigned from outside.
     */
    public OnConfirmListener listener;

    public TradingDetermineDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = DialogPanel.column(context);

        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextSize(15);
        contentText.setTextColor(Color.BLACK);
        int pad = (int) (24 * dp);
        contentText.setPadding(pad, pad, pad, pad);
        root.addView(contentText);

        LinearLayout buttons = new LinearLayout(context);
        // Cancel is added first, so it sits on the left and confirm on the right.
        textButton(buttons, "取消", Color.GRAY).setOnClickListener(new TradingDismissClick(this));
        textButton(buttons, "确定", context.getResources().getColor(R.color.colorFDC10A))
                .setOnClickListener(new TradingConfirmClick(this));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * A thin wrapper over DialogPanel.button that also sets the label, so each button takes one
     * call with its text and color.
     */
    private static TextView textButton(LinearLayout row, String text, int color) {
        TextView view = DialogPanel.button(row, color);
        view.setText(text);
        return view;
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
